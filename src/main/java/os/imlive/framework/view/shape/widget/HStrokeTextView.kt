/*
 * HTextView with an outline around its glyphs: the text layout is first drawn with a stroke of
 * hv_textStrokeWidth in the stroke colour, then the normal text on top. The colour comes from
 * hv_textStrokeColor or setStrokeColorStr ("#RRGGBB" / "#AARRGGBB"); no outline is drawn while the
 * width is 0.
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import os.imlive.framework.R

open class HStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : HTextView(context, attrs, defStyleAttr) {

    private var strokeColor = Color.TRANSPARENT
    private var strokeWidth = -1f

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.HStrokeTextView, defStyleAttr, 0)
            strokeColor = a.getColor(R.styleable.HStrokeTextView_hv_textStrokeColor, Color.TRANSPARENT)
            strokeWidth = a.getDimension(R.styleable.HStrokeTextView_hv_textStrokeWidth, -1f)
            a.recycle()
        }
        if (strokeWidth < 0f) {
            strokeWidth = 2f * resources.displayMetrics.density
        }
    }

    /** Sets the outline colour from a colour string; an empty or invalid string leaves it unchanged. */
    fun setStrokeColorStr(color: String?) {
        if (color.isNullOrBlank()) return
        try {
            strokeColor = Color.parseColor(color.trim())
            invalidate()
        } catch (e: IllegalArgumentException) {
            // not a colour: keep the current outline
        }
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (textLayout != null && strokeWidth > 0f && Color.alpha(strokeColor) != 0) {
            val p = paint
            val oldStyle = p.style
            val oldWidth = p.strokeWidth
            val oldColor = p.color
            p.style = Paint.Style.STROKE
            p.strokeWidth = strokeWidth
            p.strokeJoin = Paint.Join.ROUND
            p.color = strokeColor
            val box = height - extendedPaddingTop - extendedPaddingBottom
            val free = (box - textLayout.height).coerceAtLeast(0)
            val offset = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> 0
                Gravity.BOTTOM -> free
                else -> free / 2
            }
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + offset).toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            p.style = oldStyle
            p.strokeWidth = oldWidth
            p.color = oldColor
        }
        super.onDraw(canvas)
    }
}
