/*
 * Finds the player view inside an item; a thrown NoFindException is caught by checkAndPlayIndex.
 */
package os.imlive.main.ui.live.widget.dynamiccover

import android.view.View
import os.imlive.main.ui.live.widget.dynamiccover.exception.NoFindException

interface OnFindViewListener {

    @Throws(NoFindException::class)
    fun findView(parent: View, resId: Int, pos: Int): View?

}
