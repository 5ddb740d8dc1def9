/*
 * Told by a LinearCheckGroup which child index has just become the selected one.
 */
package os.imlive.main.ui.live.widget

fun interface OnItemCheckListener {

    fun onItemCheck(index: Int)
}
