/*
 * Thin page-load progress line for HWebView: the coloured part covers progress percent of the
 * width. setProgress animates to the new value, setProgressNoAnim jumps to it; at 100 the line
 * fades out, and a later value below 100 shows it again.
 */
package os.imlive.framework.view.shape.widget.web

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LineIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5C8D") }
    private var progress = 0
    private var animator: ValueAnimator? = null

    fun setProgress(target: Int) {
        val to = target.coerceIn(0, 100)
        animator?.cancel()
        if (to < progress) {
            setProgressNoAnim(to)
            return
        }
        animator = ValueAnimator.ofInt(progress, to).apply {
            duration = 200L
            addUpdateListener { apply(it.animatedValue as Int) }
            start()
        }
    }

    fun setProgressNoAnim(target: Int) {
        animator?.cancel()
        apply(target.coerceIn(0, 100))
    }

    private fun apply(value: Int) {
        progress = value
        if (value >= 100) {
            animate().alpha(0f).setDuration(300L).start()
        } else {
            animate().cancel()
            alpha = 1f
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val right = width * progress / 100f
        canvas.drawRect(0f, 0f, right, height.toFloat(), paint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
