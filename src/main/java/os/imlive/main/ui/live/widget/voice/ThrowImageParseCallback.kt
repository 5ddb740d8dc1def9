/*
 * Handles the SVGA parse result for a thrown image: on success it shows the parsed video on
 * svgView and notifies the caller, and on failure it only logs the path.
 */
package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import os.imlive.framework.utils.LogUtil

class ThrowImageParseCallback(
    private val svgView: SVGAImageView,
    private val path: String,
    private val onParserSuccess: (svgView: SVGAImageView) -> Unit,
    private val thisApply: SVGAImageView,
    private val resource: String
) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        svgView.setImageDrawable(drawable)
        svgView.startAnimation()
        // Runs after startAnimation() and passes thisApply, not svgView, as the argument.
        onParserSuccess(thisApply)
        LogUtil.logInfoTagged("sendBomb", "createThrowImageView success: $videoItem, resource=$resource")
    }

    /**
     * On failure nothing is shown and onParserSuccess is never called.
     */
    override fun onError() {
        LogUtil.logInfoTagged("svga", "parse onError , path=$path")
    }

}
