/*
 * Handles the SVGAParser result for one view: on success it wraps the parsed entity in an
 * SVGADrawable and sets it as the view's image. On failure it only logs the path.
 */
package os.imlive.main.ui.live.widget.animation.impl

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import os.imlive.framework.utils.LogUtil

// 解析完成后把动画设置到视图上并开始播放
class SvgaLoadCompletion(
    private val svgView: SVGAImageView,
    private val path: String,
    private val resourceUrl: String
) : SVGAParser.ParseCompletion {
    
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        svgView.setImageDrawable(drawable)
        svgView.startAnimation()
        LogUtil.logInfoTagged("SvgaAnimationPlayer", "SVGA animation loaded successfully: $resourceUrl")
    }
    
    override fun onError() {
        // Nothing is passed back to the player here, so a parse failure never reaches its onError.
        LogUtil.logInfoTagged("svga", "parse onError , path=${path}")
    }
}
