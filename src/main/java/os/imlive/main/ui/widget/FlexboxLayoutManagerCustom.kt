/*
 * A FlexboxLayoutManager that caps the number of flex lines at maxLines by trimming the line list
 * that the superclass returns. A maxLines of 0 or less, or one at or above the line count, leaves
 * every line in place.
 */
package os.imlive.main.ui.widget

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxLayoutManagerCustom(context: Context?,private val maxLines: Int, ) :
    FlexboxLayoutManager(context) {

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val lines = super.getFlexLinesInternal()
        val totalLines = lines.size

        // For example, with maxLines 2 and 5 lines, indices 2 to 4 are removed from the returned
        // list.
        if (maxLines in 1..<totalLines) {
            lines.subList(maxLines, totalLines).clear() // 精准移除后续行
        }
        return lines
    }


    override fun getMaxLine(): Int {
        // Returns the superclass value unchanged.
        return super.getMaxLine() // 确保其他布局属性不变
    }
}
