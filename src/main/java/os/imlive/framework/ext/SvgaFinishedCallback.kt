/*
 * An SVGACallback that forwards only onFinished to callback, which must be assigned before
 * playback finishes.
 */
package os.imlive.framework.ext

import com.opensource.svgaplayer.SVGACallback

class SvgaFinishedCallback()
    : SVGACallback {

    lateinit var callback: () -> Unit

    override fun onFinished() {
        callback.invoke()
    }

    override fun onRepeat() {
    }

    override fun onStep(i: Int, percentage: Double) {

    }
}
