/*
 * Draws a single anti-aliased circle outline centred in a square view and makes it pulse by
 * animating three integer properties through ObjectAnimator. onMeasure squares the view to its
 * smaller side and records the centre. animate builds an AnimatorSet of looping animators that
 * call the public setters. Each setter stores its value and invalidates, so onDraw repaints with
 * the current ring radius and alpha. animate calls stop first, so only one set drives these fields
 * at a time.
 */
package os.imlive.framework.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator

class DynamicRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var radius: Int = 0
    private var ringRadius: Int = 0
    /**
     * Copied into the paint's alpha on every draw, so 255 is opaque and the animator fades it down
     * to 0.
     */
    private var ringAlpha: Int = 255
    private var animatorSet: AnimatorSet? = null
    private val dynamicRingPaint by lazy {
        Paint()
    }
    /**
     * Serves as both the x and the y of the circle's centre, because onMeasure makes the view
     * square; it is also animate's default start radius.
     */
    private var halfWidth: Int = 0

    /**
     * Changing the colour recolours the shared paint at once; onDraw then replaces its alpha
     * channel with ringAlpha.
     */
    var ringColor = Color.RED
        set(value) {
            field = value
            dynamicRingPaint.color = value
            invalidate()
        }

    init {
        dynamicRingPaint.isAntiAlias = true
        dynamicRingPaint.color = ringColor
        // Stroke style draws only the outline, 1dp wide.
        dynamicRingPaint.style = Paint.Style.STROKE
        dynamicRingPaint.strokeWidth = dp2px(1f).toFloat()
    }

    private fun dp2px(dp: Float): Int = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        .toInt()

    // Public so that ObjectAnimator can find the setters
    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }

    fun setRingAlpha(alpha: Int) {
        this.ringAlpha = alpha
        invalidate()
    }

    fun setRingRadius(ringRadius: Int) {
        this.ringRadius = ringRadius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        dynamicRingPaint.alpha = ringAlpha
        // The ring is inset by 5dp: at density 2 with ringRadius 50, the circle is drawn at radius
        // 40px.
        canvas.drawCircle(halfWidth.toFloat(), halfWidth.toFloat(), (ringRadius - dp2px(5f)).toFloat(), dynamicRingPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mWidth = this.measuredWidth
        val mHeight = this.measuredHeight
        // Taking the smaller side keeps the circle inside both bounds; a 120x80 measurement
        // becomes 80x80 with its centre at 40.
        val width = minOf(mWidth, mHeight)
        this.setRadius(width / 2)
        halfWidth = width / 2
        setMeasuredDimension(width, width)
    }

    override fun onRestoreInstanceState(savedState: Parcelable) {
        if (savedState is Bundle) {
            super.onRestoreInstanceState(savedState.getParcelable(STATE_INSTANCE))
        } else {
            super.onRestoreInstanceState(savedState)
        }
    }

    /**
     * Wraps the parent's state in a Bundle under STATE_INSTANCE; onRestoreInstanceState unwraps it
     * and passes any other Parcelable straight to the parent.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState())
        return bundle
    }

    fun stop() {
        animatorSet?.apply {
            // Listeners are dropped before end(), so ending the set notifies nobody.
            removeAllListeners()
            end()
            cancel()
        }
        animatorSet = null
    }

    /**
     * @param show Whether to start or stop the animations
     * @param duration The duration of a single phase of animation
     * @param startDelay Delay before the animations start
     * @param radiusShrink The amount the radius shrinks in the middle of a phase
     * @param ringGrow The amount the ring grows beyond the start radius
     */
    @JvmOverloads
    fun animate(show: Boolean = true,
                startRadius: Int = halfWidth,
                radiusShrink: Int = dp2px(5f),
                ringGrow: Int = dp2px(5f),
                startDelay: Long = 0L,
                duration: Long = 1000L) {

        stop() // Clear any animations currently running

        if (!show) return // Animations will not be restarted

        // The default startRadius is read when animate is called, so it is 0 before the first
        // measure. radius dips by radiusShrink halfway through each cycle and comes back, while
        // ringRadius grows and alpha falls to 0. At density 2 with startRadius 50, the drawn
        // outline grows from 40 to 50 while fading.
        val radiusAnimator = ObjectAnimator.ofInt(this, "radius", startRadius, (startRadius - radiusShrink), startRadius)
        val ringRadiusAnimator = ObjectAnimator.ofInt(this, "ringRadius", startRadius, startRadius + ringGrow)
        val ringAlphaAnimator = ObjectAnimator.ofInt(this, "ringAlpha", 255, 0)
        val animators = listOf(radiusAnimator, ringRadiusAnimator, ringAlphaAnimator)
        for (animator in animators) {
            animator.interpolator = DecelerateInterpolator()
            animator.duration = duration
            // INFINITE with RESTART jumps every value back to its start after each duration, so
            // the pulse loops until stop or animate runs again.
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ObjectAnimator.RESTART
        }

        AnimatorSet().also {
            it.playTogether(animators)
            it.startDelay = startDelay
            animatorSet = it
            it.start()
        }
    }

    companion object {
        private const val STATE_INSTANCE = "state_instance"
    }
}
