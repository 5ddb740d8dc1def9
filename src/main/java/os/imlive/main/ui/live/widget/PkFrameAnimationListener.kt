/*
 * PAG view listener that ignores every animation event except the end, where it only queries the
 * view's repeat count.
 */
package os.imlive.main.ui.live.widget

import org.libpag.PAGView

class PkFrameAnimationListener : PAGView.PAGViewListener {
    override fun onAnimationUpdate(pagView: PAGView?) {}

    override fun onAnimationStart(pagView: PAGView?) {}

    override fun onAnimationEnd(pagView: PAGView?) {
        pagView?.repeatCount()
    }

    override fun onAnimationCancel(pagView: PAGView?) {}

    override fun onAnimationRepeat(pagView: PAGView?) {}
}
