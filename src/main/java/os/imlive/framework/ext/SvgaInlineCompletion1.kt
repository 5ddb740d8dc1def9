/*
 * Completes SVGA parsing. On success it wraps the entity in an SVGADrawable, sets it on imageView
 * and calls startAnimation(). On failure it logs path, so both fields must be assigned before
 * parsing ends.
 */
package os.imlive.framework.ext

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import os.imlive.framework.utils.LogUtil

class SvgaInlineCompletion1()
    : SVGAParser.ParseCompletion {

    lateinit var imageView: SVGAImageView
    lateinit var path: String

    override fun onComplete(videoItem: SVGAVideoEntity) {
        imageView?.let { imageView ->
            val drawable = SVGADrawable(
                videoItem
            )
            imageView.setImageDrawable(drawable)
            imageView.startAnimation()
        }
    }

    override fun onError() {
        LogUtil.logInfoTagged("svga", "parse onError , path=$path")
    }

}
