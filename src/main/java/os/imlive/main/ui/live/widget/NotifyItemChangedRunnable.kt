/*
 * Runnable that tells the view's adapter, if present, that one indexed item changed with a
 * payload.
 */
package os.imlive.main.ui.live.widget

private
class NotifyItemChangedRunnable(
    private val view: LiveUnionVideoCrossPkView,
    private val index: Int,
    private val payload: Any?
) : Runnable {
    override fun run() {
        view.selfAdapter?.notifyItemChanged(index, payload)
    }

}
