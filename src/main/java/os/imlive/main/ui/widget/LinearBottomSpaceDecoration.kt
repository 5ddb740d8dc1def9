/*
 * Spacing for a linear RecyclerView with room at both ends: itemSpace px (filled with color)
 * between items, beginMargin px before the first item and endMargin px after the last one (for
 * example to keep the last row clear of a floating bar).
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearBottomSpaceDecoration @JvmOverloads constructor(
    context: Context?,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val itemSpace: Int = 0,
    color: Int = 0,
    private val beginMargin: Int = 0,
    private val endMargin: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * A color of 0 is fully transparent; onDraw then draws nothing and the gaps are spacing only.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // With no adapter, last is -1, so no position matches it.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val before = if (position == 0) beginMargin else 0
        // Example: 3 items, itemSpace 8, beginMargin 16 and endMargin 60 give the vertical insets
        // 16/8, 0/8 and 0/60. A single item gets both margins.
        val after = if (position == last) endMargin else itemSpace
        // Any orientation other than HORIZONTAL is laid out as vertical.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0 || itemSpace <= 0) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The last item's endMargin area is left unpainted, so only the gaps between items are
            // filled.
            if (position == RecyclerView.NO_POSITION || position == last) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.HORIZONTAL) {
                // Starting from the child's edge plus its margin and translation keeps the fill
                // under the gap while items animate. The fill spans the list's height inside its
                // padding.
                val left = child.right + lp.rightMargin + child.translationX
                c.drawRect(left, parent.paddingTop.toFloat(), left + itemSpace,
                    (parent.height - parent.paddingBottom).toFloat(), paint)
            } else {
                // The strip covers the list's width inside its padding and is itemSpace px tall.
                val top = child.bottom + lp.bottomMargin + child.translationY
                c.drawRect(parent.paddingLeft.toFloat(), top,
                    (parent.width - parent.paddingRight).toFloat(), top + itemSpace, paint)
            }
        }
    }
}
