// Stand-in for BRV (com.drake.brv, not served here): only the members this app calls.
package com.drake.brv.item

/** A model whose id BindingAdapter.getItemId returns (used with setHasStableIds(true)). */
interface ItemStableId {
    fun getItemId(): Long
}
