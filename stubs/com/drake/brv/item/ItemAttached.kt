// Stand-in for BRV (com.drake.brv, not served here): only the members this app calls.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

/** A model told by BindingAdapter when its row is attached to or detached from the window. */
interface ItemAttached {
    fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder) {}

    fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder) {}
}
