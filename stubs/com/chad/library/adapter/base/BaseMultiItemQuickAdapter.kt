// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** An adapter whose row layout follows each item's [MultiItemEntity.getItemType], as registered by [addItemType]. */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    /** Rows whose item type is [type] are inflated from [layoutResId]. */
    fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutResId = layouts.get(viewType, 0)
        require(layoutResId != 0) { "ViewType: $viewType has no layout, please use addItemType() first!" }
        return createBaseViewHolder(parent, layoutResId)
    }
}
