// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnUpFetchListener

/** An adapter implementing this gets an up-fetch module, made by [addUpFetchModule], at construction. */
interface UpFetchModule {
    fun addUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule =
        BaseUpFetchModule(baseQuickAdapter)
}

/**
 * Asks for older rows: when a row at or above [startUpFetchPosition] binds while enabled and not
 * already fetching, the listener runs. The owner sets [isUpFetching] while it loads.
 */
open class BaseUpFetchModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    private var mUpFetchListener: OnUpFetchListener? = null

    var isUpFetchEnable = false
    var isUpFetching = false
    var startUpFetchPosition = 1

    fun setOnUpFetchListener(listener: OnUpFetchListener?) {
        mUpFetchListener = listener
    }

    /** Called by the adapter for every bound adapter position. */
    internal fun autoUpFetch(position: Int) {
        if (!isUpFetchEnable || isUpFetching) return
        if (position > startUpFetchPosition) return
        mUpFetchListener?.onUpFetch()
    }
}
