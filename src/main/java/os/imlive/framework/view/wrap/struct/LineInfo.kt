/*
 * Holds the views placed on one row, with the row's running width and height.
 */
package os.imlive.framework.view.wrap.struct

import android.view.View

data class LineInfo(
    val viewsInLine: MutableList<View> = mutableListOf(),
    var currentLineWidth: Int = 0,
    var currentLineHeight: Int = 0
)
