/*
 * A PAGView listener with empty handlers except for the end event, where it reads the repeat count
 * of a non-null view.
 */
package os.imlive.framework.ext

import org.libpag.PAGView

class PagInlineListener2()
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
