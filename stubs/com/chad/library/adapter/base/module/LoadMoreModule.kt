// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base.module

import android.os.Handler
import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

/** An adapter implementing this gets a load-more module, made by [addLoadMoreModule], at construction. */
interface LoadMoreModule {
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        BaseLoadMoreModule(baseQuickAdapter)
}

/**
 * Asks for the next page: when the row at the end of the data (less [preLoadNumber] rows) binds
 * while the status is Complete, the status turns Loading and the listener runs. The page owner
 * then calls [loadMoreComplete], [loadMoreEnd] or [loadMoreFail].
 */
open class BaseLoadMoreModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    private var mLoadMoreListener: OnLoadMoreListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    var loadMoreStatus = LoadMoreStatus.Complete
        private set

    /** Set to true by [setOnLoadMoreListener]. */
    var isEnableLoadMore = false

    var isAutoLoadMore = true

    /** How many rows before the end the next page is asked for (1: when the last row binds). */
    var preLoadNumber = 1
        set(value) {
            if (value >= 0) field = value
        }

    var isLoadEndMoreGone = false
        private set

    val isLoading: Boolean get() = loadMoreStatus == LoadMoreStatus.Loading

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        mLoadMoreListener = listener
        isEnableLoadMore = listener != null
    }

    /** Called by the adapter for every bound adapter position. */
    internal fun autoLoadMore(position: Int) {
        if (!isAutoLoadMore || !isEnableLoadMore || mLoadMoreListener == null) return
        if (loadMoreStatus != LoadMoreStatus.Complete) return
        if (baseQuickAdapter.data.isEmpty()) return
        // the slot right after the last data row stands for the load-more row
        val loadMoreSlot = baseQuickAdapter.headerLayoutCount + baseQuickAdapter.data.size
        if (position < loadMoreSlot - preLoadNumber) return
        invokeLoadMoreListener()
    }

    private fun invokeLoadMoreListener() {
        loadMoreStatus = LoadMoreStatus.Loading
        val listener = mLoadMoreListener ?: return
        // posted, so the listener never changes the data while the RecyclerView is laying out
        mainHandler.post { listener.onLoadMore() }
    }

    /** Starts a load now (e.g. a retry after [loadMoreFail]). */
    fun loadMoreToLoading() {
        if (loadMoreStatus == LoadMoreStatus.Loading) return
        invokeLoadMoreListener()
    }

    /** The page arrived; the next one may be asked for. */
    fun loadMoreComplete() {
        loadMoreStatus = LoadMoreStatus.Complete
    }

    /** There are no more pages. */
    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        isLoadEndMoreGone = gone
        loadMoreStatus = LoadMoreStatus.End
    }

    /** The load failed; no new load starts until [loadMoreToLoading] or new data is set. */
    fun loadMoreFail() {
        loadMoreStatus = LoadMoreStatus.Fail
    }

    /** Called when the adapter's data is replaced. */
    internal fun reset() {
        if (mLoadMoreListener != null) {
            isEnableLoadMore = true
            loadMoreStatus = LoadMoreStatus.Complete
        }
    }
}
