// Stand-in for SVGAPlayer (not served here): only the members this app calls.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An ImageView that plays the SVGADrawable set on it. There is no SVGA renderer in this build:
 * starting an SVGADrawable shows nothing and reports onFinished() to the callback right away, since
 * no frames can be played; without an SVGADrawable startAnimation does nothing, as in the library.
 */
open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /** Times to play; 0 loops forever. */
    var loops: Int = 0

    /** Whether stopAnimation() with no argument also clears the drawable. */
    var clearsAfterStop: Boolean = false

    var callback: SVGACallback? = null

    var isAnimating: Boolean = false
        private set

    fun startAnimation() {
        if (drawable !is SVGADrawable) return
        isAnimating = false
        val cb = callback ?: return
        post { cb.onFinished() }
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        val wasAnimating = isAnimating
        isAnimating = false
        if (clear) setImageDrawable(null)
        if (wasAnimating) callback?.onPause()
    }

    /** Shows the entity through an SVGADrawable (nothing is drawn: there is no renderer). */
    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    /** Stops and lets go of the drawable. */
    fun clear() = stopAnimation(true)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(false)
    }
}
