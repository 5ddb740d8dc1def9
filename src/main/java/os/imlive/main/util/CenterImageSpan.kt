/*
 * Draws an image span centred on the vertical middle of the text line instead of resting on its
 * baseline.
 */
package os.imlive.main.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

// 将图片与文字在垂直方向上居中绘制的ImageSpan
class CenterImageSpan(drawable: Drawable?, verticalAlignment: Int) : ImageSpan(
    drawable!!, verticalAlignment
) {


    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 获取Drawable，将其绘制到画布上。
        val drawable = drawable
        val fm = paint.fontMetricsInt // 绘制文本使用的的画笔所测量好的文本的FontMetricsInt

        // 文字的垂直中心 - 图像高度/2
        val transY = (fm.descent + y + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
        // Save and restore keep the translation from shifting whatever is drawn on this canvas
        // afterwards.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
