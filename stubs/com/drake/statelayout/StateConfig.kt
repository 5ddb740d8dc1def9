// Stand-in for StateLayout (com.drake.statelayout, not served here): only the members this app calls.
// Defaults for every StateLayout that has no layout of its own.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

object StateConfig {

    @LayoutRes
    @JvmStatic
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    @JvmStatic
    var errorLayout: Int = View.NO_ID

    @LayoutRes
    @JvmStatic
    var loadingLayout: Int = View.NO_ID

    internal var onEmpty: (View.(Any?) -> Unit)? = null
    internal var onError: (View.(Any?) -> Unit)? = null
    internal var onLoading: (View.(Any?) -> Unit)? = null

    /** Runs for every StateLayout showing its empty view that has no onEmpty of its own. */
    @JvmStatic
    fun onEmpty(block: View.(tag: Any?) -> Unit) {
        onEmpty = block
    }

    @JvmStatic
    fun onError(block: View.(tag: Any?) -> Unit) {
        onError = block
    }

    @JvmStatic
    fun onLoading(block: View.(tag: Any?) -> Unit) {
        onLoading = block
    }
}
