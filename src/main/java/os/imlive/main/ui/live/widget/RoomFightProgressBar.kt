/*
 * Draws a horizontal bar split into a left and a right filled region, each with its own gradient,
 * where the split sits at barWidth times getLeftWidthRatio. Scores arrive through setLeftNum and
 * setRightNum, and each of these requests a redraw. getLeftWidthRatio turns the pair into a left
 * share, treating zero and negative scores case by case, while onMeasure updates barWidth and
 * barHeight, which the drawing then uses.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import os.imlive.main.R
import os.imlive.main.kt.getAbs
import os.imlive.main.kt.getResColor
import os.imlive.main.util.DensityUtil

class RoomFightProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paintLeft: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val paintRight: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * Used for drawing only until the first measure pass replaces it with the measured width.
     */
    private var barWidth = DensityUtil.getScreenWidth() - dp2Px(20f)
    private var barHeight = dp2Px(20f)
    /**
     * With a zero radius, the corner curves in both paths collapse to points, so each region is
     * drawn as a plain rectangle.
     */
    private val radius = dp2Px(0f)

    internal var leftNum: Long = 0
    internal var rightNum: Long = 0

    /**
     * Floor for a side's share and the share given to a side at zero; both are 0 as declared here,
     * so a losing side can shrink to nothing.
     */
    private var minWidthRatio = 0f
    private var minWidthRatioForZero = 0f

    init {

        // Colours come from indices 0 to 3 of the RoomFightProgressBar styleable, and a colour
        // resource is the default when an attribute is absent.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoomFightProgressBar)
        val d1 = ta.getColor(
            1, getResColor(R.color.color_1292ff)
        )
        val d2 = ta.getColor(
            0, getResColor(R.color.color_0942f5)
        )
        val x1 = ta.getColor(
            2, getResColor(R.color.color_fd354c)
        )
        val x2 = ta.getColor(
            3, getResColor(R.color.color_ff0000)
        )
        ta.recycle()

        // The left gradient runs from x = 0 to half the screen width and the right one from the
        // screen width back to half of it; CLAMP holds the end colours beyond those points, so the
        // gradients follow the screen rather than the measured bar.
        paintLeft.shader = LinearGradient(
            0f, 0f,
            DensityUtil.getScreenWidth().toFloat() / 2f,
            0f,
            intArrayOf(d1, d2),
            null,
            Shader.TileMode.CLAMP
        )
        paintRight.shader = LinearGradient(
            DensityUtil.getScreenWidth().toFloat(),
            0f,
            DensityUtil.getScreenWidth().toFloat() / 2f,
            0f,
            intArrayOf(x1, x2),
            null,
            Shader.TileMode.CLAMP
        )
    }

    private fun dp2Px(dpVal: Float): Float {
        val value = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal, resources.displayMetrics
        )
        return (value + 0.5).toFloat()
    }

    /**
     * Fills from x = 0 to w over the full bar height; drawPathRight fills from w to barWidth, so
     * the two regions meet exactly at w.
     */
    private fun drawPathLeft(canvas: Canvas, w: Float) {
        // 起点位置左上角
        val path = Path()
        path.moveTo(radius, 0f)
        path.quadTo(0f, 0f, 0f, radius)
        path.lineTo(0F, barHeight - radius)
        path.quadTo(0f, barHeight, radius, barHeight)
        path.lineTo(w, barHeight)
        path.quadTo(w, barHeight, w, barHeight)
        path.lineTo(w, 0f)
        path.quadTo(w, 0f, w, 0f)
        path.lineTo(radius, 0f)
        canvas.drawPath(path, paintLeft)
    }

    private fun drawPathRight(canvas: Canvas, w: Float) {
        val path = Path()
        path.moveTo(w, 0f)
        path.lineTo(w, barHeight)
        path.lineTo(barWidth - radius, barHeight)
        path.quadTo(barWidth, barHeight, barWidth, barHeight - radius)
        path.lineTo(barWidth, radius)
        path.quadTo(barWidth, 0f, barWidth - radius, 0f)
        path.lineTo(w, 0f)
        canvas.drawPath(path, paintRight)
    }

    /**
     * @param isLeft true 表示比值为右边
     */
    private fun leftWidthRatioHandlerPre(isLeft: Boolean): Float {
        // When isLeft is true, the left share is the right score's getAbs over the sum, so for two
        // negatives the one nearer zero gets more room: left -10 and right -30 give 30 / 40 =
        // 0.75. Otherwise the signed left score over the sum is used: 30 and 70 give 0.3.
        var ratio = if (isLeft) rightNum.getAbs().toFloat() / (leftNum.getAbs() + rightNum.getAbs())
        else leftNum.toFloat() / (leftNum.getAbs() + rightNum.getAbs())
        val otherRatio = if (isLeft) leftNum.getAbs().toFloat() / (leftNum.getAbs() + rightNum.getAbs())
        else rightNum.toFloat() / (leftNum.getAbs() + rightNum.getAbs())
        // Raises the share to the floor, and if the other side's share is under the floor the
        // result becomes 1 - minWidthRatio instead. The sum is zero only when both scores are
        // zero, and getLeftWidthRatio answers that case before calling here.
        if (ratio < minWidthRatio) {
            ratio = minWidthRatio
        }
        if (otherRatio < minWidthRatio) {
            return 1 - minWidthRatio
        }
        return ratio
    }

    private fun measureHeight(heightMeasureSpec: Int): Int {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        if (heightSpecMode == MeasureSpec.EXACTLY) {  //当父容器已经指定大小,不论view多大都固定为父容器大小
            barHeight =
                heightSpecSize.toFloat() //在设置setMeasuredDimension之前一定要给barHeight，barWidth赋值
            return heightSpecSize
        } else {
            return if (heightSpecMode == MeasureSpec.AT_MOST) {
                //当layout_height为wrap_content的时候，由于控件大小由其子控件决定设置的
                //为父控件本身大小，因此此时的heightMeasureSize是parent允许的最大大小
                val measureHight = heightSpecSize.coerceAtLeast(0)
                barHeight = measureHight.toFloat()
                measureHight
            } else {
                // UNSPECIFIED measures as 0 and also sets barHeight to 0, so both paths have no
                // height.
                barHeight = 0f
                0
            }
        }

    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        if (widthSpecMode == MeasureSpec.EXACTLY) {  //当父容器已经指定大小,不论view多大都固定为父容器大小
            barWidth =
                widthSpecSize.toFloat() //在设置setMeasuredDimension之前一定要给barHeight，barWidth赋值
            return widthSpecSize
        } else {
            return if (widthSpecMode == MeasureSpec.AT_MOST) {
                //当layout_width为wrap_content的时候，由于控件大小由其子控件决定设置的
                //为父控件本身大小，因此此时的widthSpecSize是parent允许的最大大小
                val measureWidth = widthSpecSize.coerceAtLeast(0)
                barWidth = measureWidth.toFloat()
                measureWidth
            } else {
                barWidth = 0f
                0
            }
        }
    }

    /**
     * 左侧宽度占比
     */
    fun getLeftWidthRatio(): Float {
        // Ties, including 0 to 0, split the bar evenly before any division takes place.
        return when {
            leftNum == rightNum -> {
                // 现在默认是这样，不管有没有设置
                0.5f
            }
            // Left is behind: a zero or negative left against a positive right takes
            // minWidthRatioForZero or minWidthRatio, a negative left against a zero right takes
            // minWidthRatio, two negatives use the isLeft form, and two positives use the plain
            // fraction.
            leftNum < rightNum -> {
                when {
                    rightNum == 0L -> {
                        // 左比右打 右为0
                        minWidthRatio
                    }
                    rightNum < 0 -> {
                        // 左比右打 右为-1 0000
                        leftWidthRatioHandlerPre(true)
                    }
                    leftNum == 0L -> {
                        // 左比右打 左为0 右不为0
                        minWidthRatioForZero
                    }
                    leftNum < 0 -> {
                        // 左比右打 左为-1
                        minWidthRatio
                    }
                    else -> {
                        leftWidthRatioHandlerPre(false)
                    }
                }
            }
            else -> {
                // leftNum > rightNum
                when {
                    // Left is ahead: this mirrors the branch above and gives 1 minus the matching
                    // floor when one side is zero or when only the right side is negative.
                    leftNum == 0L -> {
                        // 左比右打 左为0
                        1 - minWidthRatio
                    }
                    leftNum < 0 -> {
                        // 左比右打 左为0001
                        leftWidthRatioHandlerPre(true)
                    }
                    rightNum == 0L -> {
                        // 左比右打 右为0
                        1 - minWidthRatioForZero
                    }
                    rightNum < 0 -> {
                        // 左比右打 右为0001
                        1 - minWidthRatio
                    }
                    else -> {
                        leftWidthRatioHandlerPre(false)
                    }
                }
            }
        }
    }

    // --- override

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ratio is computed at draw time, so a redraw after both setters picks up both values.
        drawPathLeft(canvas, getLeftWidthRatio() * barWidth)
        drawPathRight(canvas, getLeftWidthRatio() * barWidth)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //在设置setMeasuredDimension之前一定要给barHeight，barWidth赋值
        setMeasuredDimension(
            measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec)
        )
    }

    // --- ext

    fun setLeftNum(leftNum: Long) {
        // Each setter requests its own redraw, so the ratio is read again at the next onDraw.
        this.leftNum = leftNum
        invalidate()
    }

    fun setRightNum(rightNum: Long) {
        this.rightNum = rightNum
        invalidate()
    }

}
