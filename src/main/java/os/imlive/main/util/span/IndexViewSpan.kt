/*
 * Renders an IndexSpanView inline in text through the IViewSpan contract. The constructor measures
 * the view with no limits and lays it out once, and getSize returns that width. draw shifts the
 * canvas to the span's x and a computed y, then paints the view there.
 */
package os.imlive.main.util.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.View
import os.imlive.main.kt.dp

class IndexViewSpan : ReplacementSpan, IViewSpan{
    private val mCustomView: IndexSpanView

    @AlignmentType
    private val verticalAlignment: Int

    constructor(mCustomView: IndexSpanView, @AlignmentType verticalAlignment: Int) {
        this.mCustomView = mCustomView
        this.verticalAlignment = verticalAlignment
        // Without this layout the view's width and height stay zero, so getSize would reserve no
        // space and draw would paint nothing.
        mCustomView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED))
        mCustomView.layout(0, 0, mCustomView.measuredWidth, mCustomView.measuredHeight)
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
            // Example: bottom 30, height 18 and descent 6 give 6 + dp(0.5).
            1 -> b = b - paint.fontMetricsInt.descent + dp(0.5f) //基线对齐
            // Example: top 0, bottom 30 and height 18 give 15 - 9 = 6.
            2 -> b = top + (bottom - top) / 2 - mCustomView.height / 2 //居中对齐
        }
        canvas.translate(x, b.toFloat())
        mCustomView.draw(canvas) //draw之前，一定要measure和layout
        canvas.restore()
    }

    override fun getSize(paint: Paint,
                         text: CharSequence,
                         start: Int,
                         end: Int,
                         fm: Paint.FontMetricsInt?): Int {
        return mCustomView.width
    }


    fun setText(str: String?): IndexViewSpan {
        mCustomView.setText(str)
        return this
    }

    /**
     * Shares the same IndexSpanView, so text or an image set later through either span changes
     * both.
     */
    override fun copy(): IndexViewSpan {
        return IndexViewSpan(mCustomView, verticalAlignment)
    }

    override fun setBitMap(bitmap: Drawable): IndexViewSpan {
        mCustomView.setBitmap(bitmap)
        return this
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class AlignmentType
}
