/*
 * Spacing for a linear RecyclerView: every item gets dividerWidth px after it (below it in a
 * vertical list, to its right in a horizontal one) and the gap is filled with dividerColor, inset
 * by margin px at both ends. setShowLast(false) leaves the gap out after the last item.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearItemDecoration @JvmOverloads constructor(
    context: Context?,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val dividerWidth: Int = 1,
    dividerColor: Int = 0,
    private val margin: Int = 0
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }
    private var showLast = true

    /** Whether the last item also gets its gap; returns this for chaining. */
    fun setShowLast(showLast: Boolean): LinearItemDecoration {
        this.showLast = showLast
        return this
    }

    private fun hasGap(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        return showLast || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasGap(parent, view)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, dividerWidth, 0)
        } else {
            outRect.set(0, 0, 0, dividerWidth)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0 || dividerWidth <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasGap(parent, child)) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.HORIZONTAL) {
                val left = child.right + lp.rightMargin + child.translationX
                c.drawRect(left, (parent.paddingTop + margin).toFloat(), left + dividerWidth,
                    (parent.height - parent.paddingBottom - margin).toFloat(), paint)
            } else {
                val top = child.bottom + lp.bottomMargin + child.translationY
                c.drawRect((parent.paddingLeft + margin).toFloat(), top,
                    (parent.width - parent.paddingRight - margin).toFloat(), top + dividerWidth, paint)
            }
        }
    }
}
