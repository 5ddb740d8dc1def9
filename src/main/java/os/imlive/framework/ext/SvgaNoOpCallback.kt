/*
 * An SVGACallback that ignores all finish, repeat and step notifications.
 */
package os.imlive.framework.ext

import com.opensource.svgaplayer.SVGACallback

class SvgaNoOpCallback()
    : SVGACallback {
    override fun onFinished() {
    }
    override fun onRepeat() {
    }
    override fun onStep(i: Int, percentage: Double) {
    }
}
