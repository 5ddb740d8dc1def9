// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * An adapter whose rows are created, bound and clicked by item providers, one per view type;
 * [getItemType] tells the view type of each position.
 */
abstract class BaseProviderMultiAdapter<T> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseViewHolder>(0, data) {

    private val mItemProviders = SparseArray<BaseItemProvider<T>>()

    /** The view type of the item at [position] of [data]. */
    protected abstract fun getItemType(data: List<T>, position: Int): Int

    open fun addItemProvider(provider: BaseItemProvider<T>) {
        provider.setAdapter(this)
        mItemProviders.put(provider.itemViewType, provider)
    }

    protected open fun getItemProvider(viewType: Int): BaseItemProvider<T>? = mItemProviders.get(viewType)

    override fun getDefItemViewType(position: Int): Int = getItemType(data, position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = checkNotNull(getItemProvider(viewType)) {
            "ViewType: $viewType has no provider, please use addItemProvider() first!"
        }
        provider.context = parent.context
        return provider.onCreateViewHolder(parent, viewType).also { provider.onViewHolderCreated(it, viewType) }
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        getItemProvider(holder.itemViewType)?.convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        getItemProvider(holder.itemViewType)?.convert(holder, item, payloads)
    }

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        bindClick(viewHolder)
        bindChildClick(viewHolder, viewType)
    }

    /** Without adapter-level item listeners, row clicks go to the row's provider. */
    private fun bindClick(viewHolder: BaseViewHolder) {
        if (getOnItemClickListener() == null) {
            viewHolder.itemView.setOnClickListener { v ->
                val position = dataPosition(viewHolder) ?: return@setOnClickListener
                // Positions outside data are dropped here; the library indexes data with the
                // position directly, so the same stale click there would throw.
                if (position !in data.indices) return@setOnClickListener
                getItemProvider(viewHolder.itemViewType)?.onClick(viewHolder, v, data[position], position)
            }
        }
        if (getOnItemLongClickListener() == null) {
            viewHolder.itemView.setOnLongClickListener { v ->
                val position = dataPosition(viewHolder) ?: return@setOnLongClickListener false
                if (position !in data.indices) return@setOnLongClickListener false
                getItemProvider(viewHolder.itemViewType)?.onLongClick(viewHolder, v, data[position], position) ?: false
            }
        }
    }

    /** Without an adapter-level child listener, clicks of the provider's child ids go to the provider. */
    private fun bindChildClick(viewHolder: BaseViewHolder, viewType: Int) {
        val provider = getItemProvider(viewType) ?: return
        if (getOnItemChildClickListener() == null) {
            for (id in provider.getChildClickViewIds()) {
                viewHolder.itemView.findViewById<View>(id)?.let { child ->
                    if (!child.isClickable) child.isClickable = true
                    child.setOnClickListener { v ->
                        val position = dataPosition(viewHolder) ?: return@setOnClickListener
                        if (position !in data.indices) return@setOnClickListener
                        provider.onChildClick(viewHolder, v, data[position], position)
                    }
                }
            }
        }
        if (getOnItemChildLongClickListener() == null) {
            for (id in provider.getChildLongClickViewIds()) {
                viewHolder.itemView.findViewById<View>(id)?.let { child ->
                    if (!child.isLongClickable) child.isLongClickable = true
                    child.setOnLongClickListener { v ->
                        val position = dataPosition(viewHolder) ?: return@setOnLongClickListener false
                        if (position !in data.indices) return@setOnLongClickListener false
                        provider.onChildLongClick(viewHolder, v, data[position], position)
                    }
                }
            }
        }
    }
}
