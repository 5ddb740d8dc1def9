/*
 * Turns the SVGA end-of-playback event into a call to onFinish with the view it was built with;
 * repeat and step events are ignored.
 */
package os.imlive.main.ui.live.widget.animation.impl

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

// 动画播放结束时回调onFinish
class SvgaFinishCallback(
    private val onFinish: (View) -> Unit,
    private val svgView: SVGAImageView
) : SVGACallback {
    
    override fun onFinished() {
        onFinish(svgView)
    }
    
    /**
     * Pausing needs no action here.
     */
    override fun onPause() {}
    
    override fun onRepeat() {}
    
    override fun onStep(frame: Int, percentage: Double) {}
}
