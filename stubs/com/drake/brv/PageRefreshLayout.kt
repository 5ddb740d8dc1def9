// Stand-in for BRV (com.drake.brv, not served here): only the members this app calls.
// A SmartRefreshLayout that counts pages: refresh() resets index to startIndex, loading more
// advances it. The app sets the first page index from Java with PageRefreshLayout.s1.a(0).
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs), OnRefreshLoadMoreListener {

    /** Index of the page to load next. */
    var index: Int = startIndex

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null

    init {
        setOnRefreshLoadMoreListener(this)
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        index = startIndex
        onRefresh?.invoke(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        index++
        (onLoadMore ?: onRefresh)?.invoke(this)
    }

    @Suppress("ClassName")
    companion object s1 {
        /** Index of the first page for every PageRefreshLayout. */
        @JvmStatic
        var startIndex: Int = 1

        fun a(startIndex: Int) {
            this.startIndex = startIndex
        }
    }
}
