/*
 * Returns the stored layout for every item and index, ignoring both.
 */
package os.imlive.main.ui.live.widget.voice

class LayoutTypeLambda1(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, index: Int): Int {
        return layout
    }
}
