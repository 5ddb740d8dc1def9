/*
 * Listens to PAGView animation callbacks; start, update, repeat and cancel do nothing, and only
 * the end callback touches the view.
 */
package os.imlive.main.ui.live.widget

import org.libpag.PAGView

private
class CriticalMomentPagListener : PAGView.PAGViewListener {
    override fun onAnimationRepeat(view: PAGView?) {
    }

    override fun onAnimationEnd(view: PAGView?) {
        view?.repeatCount()
    }

    override fun onAnimationCancel(view: PAGView?) {
    }

    override fun onAnimationUpdate(view: PAGView?) {
    }

    override fun onAnimationStart(view: PAGView?) {
    }
}
