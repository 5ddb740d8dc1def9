// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

/** Creates, binds and handles clicks of the rows of one view type of a [BaseProviderMultiAdapter]. */
abstract class BaseItemProvider<T> {

    /** The context of the RecyclerView; set when the first row of this type is created. */
    lateinit var context: Context

    private var weakAdapter: WeakReference<BaseProviderMultiAdapter<T>>? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    private val childLongClickViewIds = LinkedHashSet<Int>()

    internal fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        weakAdapter = WeakReference(adapter)
    }

    /** The adapter this provider was added to. */
    val adapter: BaseProviderMultiAdapter<T>? get() = weakAdapter?.get()

    abstract val itemViewType: Int

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    /** Partial refresh (notifyItemChanged with a payload). */
    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(parent.getItemView(layoutId))

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false

    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) childClickViewIds.add(id)
    }

    fun addChildLongClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) childLongClickViewIds.add(id)
    }

    fun getChildClickViewIds(): LinkedHashSet<Int> = childClickViewIds
    fun getChildLongClickViewIds(): LinkedHashSet<Int> = childLongClickViewIds
}
