/*
 * RecyclerView and adapter helpers. bindSkeletonAdapter fills a list with placeholder rows of a
 * skeleton layout while data loads, and skeletonShimmer shows that list with a pulsing shimmer or
 * hides it. setNbOnItemClickListener installs an item click that ignores repeats within an
 * interval.
 */
@file:JvmName("AdapterExtKt")

package os.imlive.main.mvvm.app.ext

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import os.imlive.main.util.DensityUtil

/**
 * Shows itemCount copies of layoutId. spanCount > 1 lays them out in a grid of that many columns,
 * otherwise in a vertical list; spacingDp is the gap between rows (and columns) in dp.
 */
@JvmOverloads
fun RecyclerView?.bindSkeletonAdapter(
    @LayoutRes layoutId: Int,
    spanCount: Int = 0,
    itemCount: Int = 10,
    spacingDp: Int = 0
) {
    val rv = this ?: return
    rv.layoutManager = if (spanCount > 1) GridLayoutManager(rv.context, spanCount) else LinearLayoutManager(rv.context)
    if (spacingDp > 0 && rv.itemDecorationCount == 0) {
        val space = DensityUtil.dp2px(spacingDp)
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(space / 2, space / 2, space / 2, space / 2)
            }
        })
    }
    rv.adapter = SkeletonAdapter(layoutId, itemCount)
}

/** show: makes the skeleton list visible and starts its shimmer; otherwise stops it and hides the list. */
fun RecyclerView?.skeletonShimmer(show: Boolean) {
    val rv = this ?: return
    val running = rv.getTag(SHIMMER_TAG) as? ValueAnimator
    if (show) {
        rv.visibility = View.VISIBLE
        if (running == null) {
            val animator = ObjectAnimator.ofFloat(rv, View.ALPHA, 1f, 0.45f).apply {
                duration = 800
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
            rv.setTag(SHIMMER_TAG, animator)
        }
    } else {
        running?.cancel()
        rv.setTag(SHIMMER_TAG, null)
        rv.alpha = 1f
        rv.visibility = View.GONE
    }
}

/** Item clicks closer together than interval ms are dropped. */
fun <T, VH : com.chad.library.adapter.base.viewholder.BaseViewHolder> BaseQuickAdapter<T, VH>.setNbOnItemClickListener(
    interval: Long = 500L,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    var last = 0L
    setOnItemClickListener { adapter, view, position ->
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            action(adapter, view, position)
        }
    }
}

/** View-tag key for the running shimmer animator (an id-like constant outside the app's id range). */
private const val SHIMMER_TAG = 0x7f5e0001

private class SkeletonAdapter(@LayoutRes private val layoutId: Int, private val count: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        view.isClickable = false
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    override fun getItemCount(): Int = count
}
