/*
 * Handles the SVGA parse result for a seat's bomb: on success it shows the parsed video on svgView
 * and passes the item's bombImg to onParserSuccess, and on failure it only logs the path.
 */
package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import os.imlive.framework.utils.LogUtil

class BombParseCallback(
    private val svgView: SVGAImageView,
    private val path: String,
    private val onParserSuccess: (svgView: SVGAImageView) -> Unit,
    private val item: LiveVoiceLinkerViewItem
) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        svgView.setImageDrawable(drawable)
        svgView.startAnimation()
        // bombImg must be non-null here, or this line throws.
        onParserSuccess(item.bombImg!!)
    }

    override fun onError() {
        LogUtil.logInfoTagged("svga", "parse onError , path=$path")
    }

}
