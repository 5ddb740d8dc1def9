// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base.module

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Collections

/** An adapter implementing this gets a drag/swipe module, made by [addDraggableModule], at construction. */
interface DraggableModule {
    fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule =
        BaseDraggableModule(baseQuickAdapter)
}

/**
 * Reorders rows by dragging (long press when [isDragOnLongPressEnabled]) and removes them by
 * swiping, through an ItemTouchHelper attached to the adapter's RecyclerView. Moves and removals
 * change the adapter's data. Header, footer and empty rows never move.
 */
open class BaseDraggableModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    var isDragEnabled = false
    var isSwipeEnabled = false
    var isDragOnLongPressEnabled = true

    private var mOnItemDragListener: OnItemDragListener? = null
    private var mOnItemSwipeListener: OnItemSwipeListener? = null

    private var draggingHolder: RecyclerView.ViewHolder? = null
    private var swipingHolder: RecyclerView.ViewHolder? = null

    private val callback = object : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean = isDragEnabled && isDragOnLongPressEnabled

        override fun isItemViewSwipeEnabled(): Boolean = isSwipeEnabled

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            if (isFixedRow(viewHolder)) return 0
            val lm = recyclerView.layoutManager
            // The drag and swipe directions in this stub follow the layout manager: all four drag
            // directions for grids, only the list's own axis otherwise, and START or END swipes on
            // vertical lists. The library's callback instead gives drag all four directions and
            // swipe only END, whatever the layout.
            val vertical = when (lm) {
                is LinearLayoutManager -> lm.orientation == RecyclerView.VERTICAL
                is StaggeredGridLayoutManager -> lm.orientation == RecyclerView.VERTICAL
                else -> true
            }
            val dragFlags = when {
                lm is GridLayoutManager || lm is StaggeredGridLayoutManager ->
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                vertical -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                else -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
            val swipeFlags = if (vertical) ItemTouchHelper.START or ItemTouchHelper.END
            else ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(if (isDragEnabled) dragFlags else 0, if (isSwipeEnabled) swipeFlags else 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = source.itemViewType == target.itemViewType && !isFixedRow(target)

        override fun onMoved(
            recyclerView: RecyclerView, source: RecyclerView.ViewHolder, fromPos: Int,
            target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
        ) {
            super.onMoved(recyclerView, source, fromPos, target, toPos, x, y)
            onItemDragMoving(source, target)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (viewHolder == null) return
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                draggingHolder = viewHolder
                mOnItemDragListener?.onItemDragStart(viewHolder, dataPosition(viewHolder))
            } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                swipingHolder = viewHolder
                mOnItemSwipeListener?.onItemSwipeStart(viewHolder, dataPosition(viewHolder))
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (draggingHolder === viewHolder) {
                draggingHolder = null
                mOnItemDragListener?.onItemDragEnd(viewHolder, dataPosition(viewHolder))
            }
            if (swipingHolder === viewHolder) {
                swipingHolder = null
                mOnItemSwipeListener?.clearView(viewHolder, dataPosition(viewHolder))
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            onItemSwiped(viewHolder)
        }

        override fun onChildDrawOver(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null && !isFixedRow(viewHolder)) {
                mOnItemSwipeListener?.onItemSwipeMoving(c, viewHolder, dX, dY, isCurrentlyActive)
            }
        }
    }

    val itemTouchHelper = ItemTouchHelper(callback)

    fun setOnItemDragListener(listener: OnItemDragListener?) {
        mOnItemDragListener = listener
    }

    fun setOnItemSwipeListener(listener: OnItemSwipeListener?) {
        mOnItemSwipeListener = listener
    }

    /** Called by the adapter when it is attached to [recyclerView]. */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /** Called by the adapter for each new row holder. */
    open fun initView(holder: BaseViewHolder) {}

    /** Starts dragging [holder] now (e.g. from a handle's touch listener). */
    fun startDrag(holder: RecyclerView.ViewHolder) {
        if (isDragEnabled && !isFixedRow(holder)) itemTouchHelper.startDrag(holder)
    }

    private fun isFixedRow(holder: RecyclerView.ViewHolder): Boolean {
        val type = holder.itemViewType
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW ||
            type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW
    }

    private fun dataPosition(holder: RecyclerView.ViewHolder): Int =
        holder.bindingAdapterPosition - baseQuickAdapter.headerLayoutCount

    private fun inRange(position: Int): Boolean = position >= 0 && position < baseQuickAdapter.data.size

    private fun onItemDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = dataPosition(source)
        val to = dataPosition(target)
        if (!inRange(from) || !inRange(to)) return
        val data = baseQuickAdapter.data
        if (from < to) {
            for (i in from until to) Collections.swap(data, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(data, i, i - 1)
        }
        baseQuickAdapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        mOnItemDragListener?.onItemDragMoving(source, from, target, to)
    }

    private fun onItemSwiped(holder: RecyclerView.ViewHolder) {
        val pos = dataPosition(holder)
        if (inRange(pos)) {
            baseQuickAdapter.data.removeAt(pos)
            baseQuickAdapter.notifyItemRemoved(holder.bindingAdapterPosition)
        }
        mOnItemSwipeListener?.onItemSwiped(holder, pos)
    }
}
