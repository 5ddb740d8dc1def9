/*
 * Reacts only to the end of SVGA playback by passing the stored thisApply view to onFinish; pause,
 * repeat and per-frame steps are ignored.
 */
package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

class ThrowImageSvgaCallback(
    private val onFinish: (svgView: SVGAImageView) -> Unit,
    private val thisApply: SVGAImageView
) :
    SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        onFinish(thisApply)
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
