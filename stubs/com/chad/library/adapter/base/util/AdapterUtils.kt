// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
@file:JvmName("AdapterUtilsKt")

package com.chad.library.adapter.base.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates [layoutResId] with this group as parent, not attached. */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(this.context).inflate(layoutResId, this, false)
