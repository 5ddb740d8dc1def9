/*
 * Draws a 200-pixel-square semi-transparent black rectangle at fixed canvas coordinates, ignoring
 * the view's size and attributes.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws a fixed semi-transparent black rectangle.
 */
class IndistinctViewL @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#80000000")
        // The edges are raw pixels (left 200, top 100, right 400, bottom 300), so a view narrower
        // than 200 px shows none of it.
        canvas.drawRect(200f, 100f, 400f, 300f, paint)
    }

}
