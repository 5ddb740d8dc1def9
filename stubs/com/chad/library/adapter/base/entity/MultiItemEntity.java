// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list: its view type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
