/*
 * Renders a MedalView inline in text as a replacement span. The constructor measures and lays out
 * the view once at its natural size. getSize reports that width, and draw shifts the canvas to the
 * span's position before painting the view. The setters pass content to the wrapped view and
 * return the span for chaining.
 */
package os.imlive.main.util.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.View
import os.imlive.main.data.model.MedalLabel
import os.imlive.main.kt.dp

class CustomViewSpan : ReplacementSpan {
    private val mCustomView: MedalView

    @AlignmentType
    private val verticalAlignment: Int

    /**
     * Measure and layout must run here because draw and getSize read width and height, which stay
     * zero on a view that was never laid out.
     */
    constructor(mCustomView: MedalView, @AlignmentType verticalAlignment: Int) {
        this.mCustomView = mCustomView
        this.verticalAlignment = verticalAlignment
        mCustomView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED))
        mCustomView.layout(0, 0, mCustomView.measuredWidth, mCustomView.measuredHeight)
    }

    /**
     * The new span wraps the same MedalView instance, so content set through either span shows in
     * both.
     */
    fun copy(): CustomViewSpan {
        return CustomViewSpan(mCustomView, verticalAlignment)
    }

    override fun draw(canvas: Canvas,
                      text: CharSequence,
                      start: Int,
                      end: Int,
                      x: Float,
                      top: Int,
                      y: Int,
                      bottom: Int,
                      paint: Paint) {
        var b = bottom - mCustomView.height //默认底部对齐
        canvas.save()
        when (verticalAlignment) {
            // Example: bottom 40, view height 20 and descent 8 give 12 + dp(0.5).
            1 -> b = b - paint.fontMetricsInt.descent + dp(0.5f) //基线对齐
            // Example: top 0, bottom 40 and height 20 give 40/2 - 10 = 10.
            2 -> b = top + (bottom - top) / 2 - mCustomView.height / 2 //居中对齐
        }
        canvas.translate(x, b.toFloat())
        mCustomView.draw(canvas) //draw之前，一定要measure和layout
        canvas.restore()
    }

    /**
     * fm is left untouched, so line height comes from the surrounding text, and the width is the
     * one fixed at construction.
     */
    override fun getSize(paint: Paint,
                         text: CharSequence,
                         start: Int,
                         end: Int,
                         fm: Paint.FontMetricsInt?): Int {
        return mCustomView.width
    }

    fun setBitmap(bitmap: Drawable): CustomViewSpan {
        mCustomView.setBitmap(bitmap)
        return this
    }

    fun setMedal(label: MedalLabel?): CustomViewSpan {
        mCustomView.setMedal(label)
        return this
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class AlignmentType
}
