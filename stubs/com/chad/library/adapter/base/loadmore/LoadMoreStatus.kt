// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base.loadmore

/** Complete: ready to load the next page; Loading: a load is running; End: no more pages; Fail: last load failed. */
enum class LoadMoreStatus { Complete, Loading, Fail, End }
