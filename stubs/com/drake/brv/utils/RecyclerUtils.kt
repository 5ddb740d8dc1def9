// Stand-in for BRV (com.drake.brv, not served here): only the members this app calls.
// RecyclerView helpers: layout managers, dividers, adapter setup and model access.
// Obfuscated names the app calls: i = linear, k = setup, d = bindingAdapter, c = dividerSpace.
@file:Suppress("unused")

package com.drake.brv.utils

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.layoutmanager.HoverLinearLayoutManager

/** The BindingAdapter set on this RecyclerView; throws when it has another adapter or none. */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter
        ?: throw NullPointerException("RecyclerView has no BindingAdapter, call setup first")

fun RecyclerView.d(): BindingAdapter = bindingAdapter

/** The adapter's models (see BindingAdapter.models). */
var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

/** Creates a BindingAdapter, lets [block] configure it and sets it on this RecyclerView. */
fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
    return adapter
}

fun RecyclerView.k(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter = setup(block)

/** Sets a linear layout manager (HoverLinearLayoutManager). */
@JvmOverloads
fun RecyclerView.linear(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    layoutManager = HoverLinearLayoutManager(context, orientation, reverseLayout).apply {
        setScrollEnabled(scrollEnabled)
        this.stackFromEnd = stackFromEnd
    }
    return this
}

fun RecyclerView.i(): RecyclerView = linear()

/** Sets a grid layout manager (HoverGridLayoutManager). */
@JvmOverloads
fun RecyclerView.grid(
    spanCount: Int = 1,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true
): RecyclerView {
    layoutManager = HoverGridLayoutManager(context, spanCount, orientation, reverseLayout).apply {
        setScrollEnabled(scrollEnabled)
    }
    return this
}

/** Adds a DefaultDecoration configured by [block]. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    val decoration = DefaultDecoration(context)
    decoration.block()
    addItemDecoration(decoration)
    return this
}

/**
 * Adds a divider drawn with the drawable [drawable]. Some callers pass a size in px here instead
 * of a drawable id; when no drawable has that id, the value is used as a blank gap of that many px.
 */
@JvmOverloads
fun RecyclerView.divider(
    @DrawableRes drawable: Int,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL
): RecyclerView = divider {
    val found = try {
        resources.getResourceTypeName(drawable).let { it == "drawable" || it == "color" || it == "mipmap" }
    } catch (e: Resources.NotFoundException) {
        false
    }
    if (found) setDrawable(drawable) else setDivider(drawable)
    this.orientation = orientation
}

/** Adds a blank gap of [space] px between rows (or columns, see DividerOrientation). */
@JvmOverloads
fun RecyclerView.dividerSpace(
    space: Int,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL
): RecyclerView = divider {
    setDivider(space)
    this.orientation = orientation
}

@JvmOverloads
fun RecyclerView.c(space: Int, orientation: DividerOrientation = DividerOrientation.HORIZONTAL): RecyclerView =
    dividerSpace(space, orientation)

