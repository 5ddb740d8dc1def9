/*
 * Draws a two-colour bar split by the ratio of two totals, with the left total filling the left
 * share and the right total filling the rest. Setting either total invalidates the view. onDraw
 * then asks leftWidthRatio for the split and draws two gradient rectangles from it. Measuring
 * replaces the default 302×16dp drawing size with the measured size, so drawing relies on
 * onMeasure having run. Negative totals are also handled: when both are negative, the side whose
 * value is closer to zero gets the larger share.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import os.imlive.main.kt.getAbs
import os.imlive.main.util.DensityUtil

/**
 * @desc: Custom Progress View
 */
class RoomFightResultProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mLeftNum = 0L
    private var mRightNum = 0L


    private val mPaintLeft by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mPaintRight by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Lowest share either side can get; the ratio rules use it as the floor and 1 − minWidth as
     * the ceiling.
     */
    private val minWidth = 0f

    /**
     * Default drawing size in pixels, used only until onMeasure replaces it.
     */
    private var viewWidth = dpTpPx(302f)
    private var viewHeight = dpTpPx(16f)

    private var leftWidth = 0f
    private var rightWidth = 0f


    private fun dpTpPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f


    init {
        init()
    }


    private fun init() {
        // The left gradient runs from x = 0 to half the screen width, and CLAMP holds its end
        // colour beyond that.
        mPaintLeft.shader = LinearGradient(
            0f, 0f, DensityUtil.getScreenWidth().toFloat() / 2, 0f, intArrayOf(
                -1222758, -1815892
            ), null, Shader.TileMode.CLAMP
        )

        // The right gradient runs from the screen's right edge back to the middle, mirroring the
        // left paint.
        mPaintRight.shader = LinearGradient(
            DensityUtil.getScreenWidth().toFloat(),
            0f,
            DensityUtil.getScreenWidth().toFloat() / 2,
            0f,
            intArrayOf(-11962126, -12083993),
            null,
            Shader.TileMode.CLAMP
        )
    }

    var leftNum: Long
        get() = mLeftNum
        set(leftNum) {
            mLeftNum = leftNum
            invalidate()
        }

    var rightNum: Long
        get() = mRightNum
        set(rightNum) {
            mRightNum = rightNum
            invalidate()
        }

    /**
     * 左侧占比多少宽度
     */
    val leftWidthRatio: Float
        get() = when {
            // Equal totals, including both zero, split the bar evenly.
            leftNum == rightNum -> 0.5f
            leftNum < rightNum -> {
                when {
                    // The left total is smaller and the right total is zero, so the left total is
                    // negative and the left side gets the floor share.
                    rightNum == 0L -> {
                        minWidth
                    }
                    rightNum < 0L -> {
                        // Both totals are negative, so the shares come from swapped absolute
                        // values, giving the side nearer zero more room.
                        leftWidthRatioHandlerPre(true)
                    }
                    else -> {
                        when {
                            leftNum == 0L -> {
                                minWidth
                            }
                            // The left total is negative against a positive right total, so the
                            // right side fills the bar.
                            leftNum < 0L -> {
                                minWidth
                            }
                            else -> {
                                // Both totals are positive; for example, 10 and 30 give 10/40 =
                                // 0.25.
                                leftWidthRatioHandlerPre(false)
                            }
                        }
                    }
                }
            }
            else -> {
                when {
                    leftNum == 0L -> {
                        1 - minWidth
                    }
                    leftNum < 0L -> {
                        // The left total is greater yet negative, so both are negative. For
                        // example, −10 and −30 give |−30|/40 = 0.75.
                        leftWidthRatioHandlerPre(true)
                    }
                    else -> {
                        when {
                            rightNum == 0L -> {
                                1 - minWidth
                            }
                            rightNum < 0L -> {
                                // A positive left total against a negative right total gives the
                                // left side the full bar.
                                1 - minWidth
                            }
                            else -> {
                                leftWidthRatioHandlerPre(false)
                            }
                        }
                    }
                }
            }

        }


    /**
     * @param isLeftMinusNum 左侧是否统计负数值
     */
    private fun leftWidthRatioHandlerPre(isLeftMinusNum: Boolean): Float {
        // Both shares divide by the sum of absolute values. When isLeftMinusNum is true, each side
        // takes the other side's magnitude, so smaller magnitudes earn bigger shares.
        var widthLeft = (if (isLeftMinusNum) {
            rightNum.getAbs()
        } else {
            leftNum
        }).toFloat() / (leftNum.getAbs() + rightNum.getAbs())

        val widthRight = (if (isLeftMinusNum) {
            leftNum.getAbs()
        } else {
            rightNum
        }).toFloat() / (leftNum.getAbs() + rightNum.getAbs())

        // The share is clamped to the floor, and a right share under the floor hands the left side
        // the ceiling.
        if (widthLeft < minWidth) {
            widthLeft = minWidth
        }
        return if (widthRight < minWidth) {
            1 - minWidth
        } else {
            widthLeft
        }
    }


    private fun measureWidth(widthSpecInt: Int): Int {
        val widthSpecMode = MeasureSpec.getMode(widthSpecInt)
        val widthSpecSize = MeasureSpec.getSize(widthSpecInt)
        var width = 0
        // UNSPECIFIED matches no branch and leaves the width at 0.
        when (widthSpecMode) {
            MeasureSpec.EXACTLY -> {
                width = widthSpecSize
            }
            MeasureSpec.AT_MOST -> {
                width = 0.coerceAtLeast(widthSpecSize)
            }
        }
        // Storing the measured width makes onDraw fill the space the view was actually given.
        viewWidth = width.toFloat()
        return width
    }

    private fun measureHeight(heightSpecInt: Int): Int {
        val widthSpecMode = MeasureSpec.getMode(heightSpecInt)
        val widthSpecSize = MeasureSpec.getSize(heightSpecInt)
        var height = 0
        // Mirrors measureWidth for height, including 0 under UNSPECIFIED.
        when (widthSpecMode) {
            MeasureSpec.EXACTLY -> {
                height = widthSpecSize
            }
            MeasureSpec.AT_MOST -> {
                height = 0.coerceAtLeast(widthSpecSize)
            }
        }
        viewHeight = height.toFloat()
        return height
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The corner radii are zero, so these are plain rectangles. For example, a 300px width and
        // a ratio of 0.75 split at x = 225.
        canvas.drawRoundRect(
            0f, 0f, viewWidth * leftWidthRatio, viewHeight, 0f, 0f, mPaintLeft
        )

        canvas.drawRoundRect(
            viewWidth * leftWidthRatio, 0f, viewWidth, viewHeight, 0f, 0f, mPaintRight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

}
