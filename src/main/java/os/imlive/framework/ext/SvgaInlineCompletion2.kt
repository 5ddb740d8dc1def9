/*
 * Completes SVGA parsing by showing the parsed entity as an SVGADrawable on imageView and calling
 * startAnimation(), or by logging path on error. Both lateinit fields must be set before either
 * callback runs, or accessing them throws.
 */
package os.imlive.framework.ext

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import os.imlive.framework.utils.LogUtil

class SvgaInlineCompletion2()
    : SVGAParser.ParseCompletion {
    lateinit var imageView: SVGAImageView
    lateinit var path: String
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(
            videoItem
        )
        imageView.setImageDrawable(drawable)
        imageView.startAnimation()
    }
    override fun onError() {
        LogUtil.logInfoTagged("svga", "parse onError , path=$path")
    }
}
