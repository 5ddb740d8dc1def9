/*
 * Completes SVGA parsing by setting the parsed entity as an SVGADrawable on imageView and calling
 * startAnimation(), then handing the entity to callback. Errors are only logged with path.
 */
package os.imlive.framework.ext

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import os.imlive.framework.utils.LogUtil

class SvgaCallbackCompletion()
    : SVGAParser.ParseCompletion {

    lateinit var imageView: SVGAImageView
    lateinit var callback: (SVGAVideoEntity) -> Unit
    lateinit var path: String

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(
            videoItem
        )
        imageView.setImageDrawable(drawable)
        imageView.startAnimation()
        // This runs after the drawable is set, so the callback sees the view already showing it.
        callback.invoke(videoItem)
    }

    override fun onError() {
        LogUtil.logInfoTagged("svga", "parse onError , path=$path")
    }

}
