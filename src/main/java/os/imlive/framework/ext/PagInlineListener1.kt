/*
 * A PAGView listener that ignores start, cancel, repeat and update events; when an animation ends,
 * it only reads the view's repeat count.
 */
package os.imlive.framework.ext

import org.libpag.PAGView

class PagInlineListener1()
    : PAGView.PAGViewListener {
    override fun onAnimationStart(view: PAGView?) {
    }
    override fun onAnimationEnd(view: PAGView?) {
        view?.repeatCount()
    }
    override fun onAnimationCancel(view: PAGView?) {
    }
    override fun onAnimationRepeat(view: PAGView?) {
    }
    override fun onAnimationUpdate(view: PAGView?) {
    }
}
