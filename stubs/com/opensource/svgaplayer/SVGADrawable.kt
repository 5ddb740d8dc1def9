// Stand-in for SVGAPlayer (not served here): only the members this app calls.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The drawable an SVGAImageView plays. No SVGA renderer is in this build, so it draws nothing. */
class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
