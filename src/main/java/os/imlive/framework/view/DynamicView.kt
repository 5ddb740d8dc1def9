/*
 * Draws a filled disc centred in a square view and plays one expanding, fading pulse of it on
 * request. onMeasure squares the view and records the centre. animate runs an AnimatorSet whose
 * ObjectAnimators drive the public ringRadius and ringAlpha properties, and each setter
 * invalidates so onDraw repaints with the new values. When the pulse ends, a listener hides the
 * view. stop removes that listener first, so a cancelled or restarted pulse leaves visibility
 * alone.
 */
package os.imlive.framework.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

open class DynamicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var mWidth: Int = 0
    private var halfWidth: Int = 0
    private var animatorSet: AnimatorSet? = null
    var ringRadius: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var ringColor: Int = 0
        set(value) {
            field = value
            mDynamicRingPaint.color = value
            invalidate()
        }
    var ringAlpha: Int = 255
        set(value) {
            field = value
            invalidate()
        }


    private val mDynamicRingPaint: Paint = Paint().apply {
        isAntiAlias = true
        // ringColor is still 0 when this initializer runs, so the paint starts with the fixed hex
        // colour; only a later assignment to ringColor changes it.
        color = if (ringColor <= 0) Color.parseColor("#fd487b") else ringColor
        // FILL paints a solid disc rather than an outline.
        style = Paint.Style.FILL
        strokeWidth = dp2px(1f).toFloat()
    }

    private fun dp2px(dp: Float): Int = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
            .toInt()

    private fun stop() {
        animatorSet?.apply {
            removeAllListeners()
            end()
            cancel()
        }
        animatorSet = null
    }

    override fun onDraw(canvas: Canvas) {
        // Setting alpha after the colour replaces only the alpha channel, so the fade works with
        // any ringColor.
        mDynamicRingPaint.alpha = ringAlpha
        // The drawn radius is ringRadius minus 5dp.
        canvas.drawCircle(halfWidth.toFloat(), halfWidth.toFloat(), (ringRadius - dp2px(5f)).toFloat(), mDynamicRingPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mWidth = this.measuredWidth
        val mHeight = this.measuredHeight
        val width = minOf(mWidth, mHeight)
        this.mWidth = width

        this.halfWidth = width / 2
        setMeasuredDimension(width, width)
    }

    /**
     * @param show Whether to start or stop the animations
     * @param startRadius 开始半径
     * @param startDelay Delay before the animations start
     * @param radiusDelta 动画半径
     * @param duration The duration of a single phase of animation
     */
    @JvmOverloads
    fun animate(show: Boolean = true,
                startRadius: Float = 30.0f,
                radiusDelta: Float = 9f,
                startDelay: Long = 0L,
                duration: Long = 2000L) {

        stop() //Clear any animations currently running

        if (!show) return  //Animations will not be restarted

        // startRadius and radiusDelta are given in dp. With the defaults, ringRadius goes from
        // 30dp to 39dp, so the drawn disc grows from 25dp to 34dp.
        val radiusAnimator = ObjectAnimator.ofInt(
                this,
                "ringRadius",
                dp2px(startRadius),
                dp2px(startRadius + radiusDelta)
        )
        // The radius decelerates while alpha falls linearly over the same duration; neither
        // repeats, so the set plays once.
        radiusAnimator.interpolator = DecelerateInterpolator()
        radiusAnimator.duration = duration
        val alphaAnimator = ObjectAnimator.ofInt(this,
                "ringAlpha",
                255, 0)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.duration = duration
        AnimatorSet().also {
            it.playTogether(radiusAnimator, alphaAnimator)
            it.startDelay = startDelay
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // animate never makes the view visible again, so it stays hidden through later
                    // animate calls until its visibility is set elsewhere.
                    visibility = View.INVISIBLE
                }

            })
            animatorSet = it
            it.start()
        }
    }
}
