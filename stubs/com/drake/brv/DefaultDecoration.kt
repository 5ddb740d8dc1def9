// Stand-in for BRV (com.drake.brv, not served here): only the members this app calls.
// Divider between rows and/or columns: leaves a gap of `size` px and fills it with the drawable
// or colour when one is set. For a LinearLayoutManager the orientation follows the list (lines
// between rows of a vertical list, between columns of a horizontal one). Obfuscated name the app
// calls: j = setColorRes.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation

open class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation: DividerOrientation = DividerOrientation.HORIZONTAL

    /** Gap in px. */
    var size: Int = 1
        private set

    private var drawable: Drawable? = null

    /** Sets the gap; with [dp] the width is in dp. */
    @JvmOverloads
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics
            ).toInt()
        } else width
    }

    fun setColor(@ColorInt color: Int) {
        drawable = ColorDrawable(color)
    }

    fun setColorRes(@ColorRes color: Int) {
        drawable = ColorDrawable(ContextCompat.getColor(context, color))
    }

    fun j(@ColorRes color: Int) = setColorRes(color)

    /** Uses the drawable as divider; its intrinsic height (or width) becomes the gap when it has one. */
    fun setDrawable(@DrawableRes drawableRes: Int) {
        val d = ContextCompat.getDrawable(context, drawableRes)
            ?: throw IllegalArgumentException("BRV: drawable $drawableRes not found")
        setDrawable(d)
    }

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        val intrinsic = maxOf(drawable.intrinsicHeight, drawable.intrinsicWidth)
        if (intrinsic > 0) size = intrinsic
    }

    private fun effectiveOrientation(parent: RecyclerView): DividerOrientation =
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> orientation
            is LinearLayoutManager ->
                if (lm.orientation == RecyclerView.VERTICAL) DividerOrientation.HORIZONTAL else DividerOrientation.VERTICAL
            is StaggeredGridLayoutManager -> DividerOrientation.GRID
            else -> orientation
        }

    private fun spanCount(parent: RecyclerView): Int = when (val lm = parent.layoutManager) {
        is GridLayoutManager -> lm.spanCount
        is StaggeredGridLayoutManager -> lm.spanCount
        else -> 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val spans = spanCount(parent)
        val orient = effectiveOrientation(parent)
        if (spans <= 1) {
            val last = position == count - 1
            when (orient) {
                DividerOrientation.HORIZONTAL -> if (!last) outRect.bottom = size
                DividerOrientation.VERTICAL -> if (!last) outRect.right = size
                DividerOrientation.GRID -> {
                    if (!last) outRect.bottom = size
                }
            }
            return
        }
        val column = position % spans
        val row = position / spans
        if (orient != DividerOrientation.HORIZONTAL) {
            // spread the column gaps evenly so every cell keeps the same width
            outRect.left = column * size / spans
            outRect.right = size - (column + 1) * size / spans
        }
        if (orient != DividerOrientation.VERTICAL && row > 0) {
            outRect.top = size
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val orient = effectiveOrientation(parent)
        val spans = spanCount(parent)
        val rect = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, rect)
            val left = child.left
            val top = child.top
            val right = child.right
            val bottom = child.bottom
            if (orient != DividerOrientation.VERTICAL) {
                if (spans <= 1) {
                    if (rect.bottom > bottom) {
                        d.setBounds(left, bottom, right, rect.bottom)
                        d.draw(canvas)
                    }
                } else if (rect.top < top) {
                    d.setBounds(rect.left, rect.top, rect.right, top)
                    d.draw(canvas)
                }
            }
            if (orient != DividerOrientation.HORIZONTAL) {
                if (rect.right > right) {
                    d.setBounds(right, top, rect.right, bottom)
                    d.draw(canvas)
                }
                if (spans > 1 && rect.left < left) {
                    d.setBounds(rect.left, top, left, bottom)
                    d.draw(canvas)
                }
            }
        }
    }
}
