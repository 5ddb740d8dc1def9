/*
 * A fixed selector: every item and index yields the stored layout.
 */
package os.imlive.main.ui.live.widget.voice

class LayoutTypeLambda2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, index: Int): Int {
        return layout
    }
}
