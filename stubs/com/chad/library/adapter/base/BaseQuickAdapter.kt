// Stand-in for BaseRecyclerViewAdapterHelper v3 (not served here): only the members this app calls.
package com.chad.library.adapter.base

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.animation.BaseAnimation
import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.chad.library.adapter.base.animation.SlideInLeftAnimation
import com.chad.library.adapter.base.animation.SlideInRightAnimation
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

/**
 * A RecyclerView adapter over a mutable list. Rows are inflated from [layoutResId] and filled by
 * [convert]. Adapter positions are: an optional header row, the data rows, an optional footer
 * row; while the list is empty and an empty view is set, the empty view replaces the data rows.
 * The list passed in is kept as is (not copied), so the caller's list and [data] are one list.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val LOAD_MORE_VIEW = 0x10000222
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }

    enum class AnimationType { AlphaIn, ScaleIn, SlideInBottom, SlideInLeft, SlideInRight }

    /** The rows shown; the same list object that was handed to the constructor or setNewInstance. */
    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    /** Keeps the header and footer rows while the empty view shows. */
    var headerWithEmptyEnable = false
    var footerWithEmptyEnable = false

    /** When false the empty view is never shown. */
    var isUseEmpty = true

    /** Item animation on rows entering the screen. */
    var animationEnable = false

    /** Animate each row only the first time it appears. */
    var isAnimationFirstOnly = true

    var adapterAnimation: BaseAnimation? = null
        set(value) {
            animationEnable = true
            field = value
        }

    private var mHeaderLayout: LinearLayout? = null
    private var mFooterLayout: LinearLayout? = null
    private var mEmptyLayout: FrameLayout? = null
    private var mLastAnimatedPosition = -1

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    private var mOnItemChildClickListener: OnItemChildClickListener? = null
    private var mOnItemChildLongClickListener: OnItemChildLongClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    private val childLongClickViewIds = LinkedHashSet<Int>()

    private var mRecyclerView: RecyclerView? = null
    private var mContext: Context? = null

    internal var mLoadMoreModule: BaseLoadMoreModule? = null
    internal var mUpFetchModule: BaseUpFetchModule? = null
    internal var mDraggableModule: BaseDraggableModule? = null

    init {
        // An adapter that implements a module interface gets that module from its own factory hook.
        if (this is LoadMoreModule) mLoadMoreModule = this.addLoadMoreModule(this)
        if (this is UpFetchModule) mUpFetchModule = this.addUpFetchModule(this)
        if (this is DraggableModule) mDraggableModule = this.addDraggableModule(this)
    }

    /** The RecyclerView this adapter is attached to; throws when it is not attached. */
    val recyclerView: RecyclerView
        get() = checkNotNull(mRecyclerView) { "Please get it after onAttachedToRecyclerView()" }

    /** The context of the RecyclerView (or of the first parent a row was created in). */
    val context: Context
        get() = mRecyclerView?.context ?: checkNotNull(mContext) {
            "Please get it after onAttachedToRecyclerView()"
        }

    val loadMoreModule: BaseLoadMoreModule
        get() = checkNotNull(mLoadMoreModule) { "Please first implements LoadMoreModule" }

    val upFetchModule: BaseUpFetchModule
        get() = checkNotNull(mUpFetchModule) { "Please first implements UpFetchModule" }

    val draggableModule: BaseDraggableModule
        get() = checkNotNull(mDraggableModule) { "Please first implements DraggableModule" }

    /** Fills one row from its item. */
    protected abstract fun convert(holder: VH, item: T)

    /** Partial refresh of one row (notifyItemChanged with a payload). */
    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    // ---------------------------------------------------------------- RecyclerView.Adapter

    override fun getItemCount(): Int {
        if (hasEmptyView()) {
            var count = 1
            if (headerWithEmptyEnable && hasHeaderLayout()) count++
            if (footerWithEmptyEnable && hasFooterLayout()) count++
            return count
        }
        // Unlike the library, no load-more row is counted here: the library adds one position
        // after the footer while its load-more module has a load-more view, so with a
        // LoadMoreModule this stub shows no loading row.
        return headerLayoutCount + getDefItemCount() + footerLayoutCount
    }

    override fun getItemViewType(position: Int): Int {
        if (hasEmptyView()) {
            val header = headerWithEmptyEnable && hasHeaderLayout()
            return when (position) {
                0 -> if (header) HEADER_VIEW else EMPTY_VIEW
                1 -> if (header) EMPTY_VIEW else FOOTER_VIEW
                else -> FOOTER_VIEW
            }
        }
        val hasHeader = hasHeaderLayout()
        if (hasHeader && position == 0) return HEADER_VIEW
        val adjPosition = if (hasHeader) position - 1 else position
        // The library returns LOAD_MORE_VIEW for a position past the footer; here every such
        // position is a footer.
        return if (adjPosition < data.size) getDefItemViewType(adjPosition) else FOOTER_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (mContext == null) mContext = parent.context
        // The library also builds the load-more row here from the module's load-more view; this
        // stub has no LOAD_MORE_VIEW case, which never arises since no position gets that type.
        return when (viewType) {
            HEADER_VIEW -> createBaseViewHolder(detach(mHeaderLayout!!))
            FOOTER_VIEW -> createBaseViewHolder(detach(mFooterLayout!!))
            EMPTY_VIEW -> createBaseViewHolder(detach(mEmptyLayout!!))
            else -> {
                val viewHolder = onCreateDefViewHolder(parent, viewType)
                bindViewClickListener(viewHolder, viewType)
                mDraggableModule?.initView(viewHolder)
                onItemViewHolderCreated(viewHolder, viewType)
                viewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        mUpFetchModule?.autoUpFetch(position)
        mLoadMoreModule?.autoLoadMore(position)
        // The library binds the load-more row's status at this point; here all fixed rows,
        // load-more included, are left unbound.
        if (isFixedViewType(holder.itemViewType)) return
        convert(holder, getItem(position - headerLayoutCount))
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        mUpFetchModule?.autoUpFetch(position)
        mLoadMoreModule?.autoLoadMore(position)
        if (isFixedViewType(holder.itemViewType)) return
        convert(holder, getItem(position - headerLayoutCount), payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        mDraggableModule?.attachToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // Header, footer and empty rows span the whole grid; other rows keep the lookup the
            // caller set before attaching.
            val defSpanSizeLookup = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    return if (isFixedViewType(type)) manager.spanCount
                    else defSpanSizeLookup.getSpanSize(position)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (mRecyclerView === recyclerView) mRecyclerView = null
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (isFixedViewType(holder.itemViewType)) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        } else {
            addAnimation(holder)
        }
    }

    // ---------------------------------------------------------------- hooks for subclasses

    protected open fun getDefItemCount(): Int = data.size

    protected open fun getDefItemViewType(position: Int): Int = super.getItemViewType(position)

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layoutResId)

    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    protected open fun isFixedViewType(type: Int): Boolean =
        type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW

    protected open fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH =
        createBaseViewHolder(parent.getItemView(layoutResId))

    /**
     * Builds the holder class named by this adapter's generic VH argument (searched from the
     * runtime class upwards) with its (View) constructor, or (outer, View) for an inner class.
     * Falls back to a plain BaseViewHolder when the class cannot be found or built.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        var temp: Class<*>? = javaClass
        var holderClass: Class<*>? = null
        while (holderClass == null && temp != null) {
            holderClass = findHolderClass(temp)
            temp = temp.superclass
        }
        val vh = holderClass?.let { newHolder(it, view) }
        return (vh ?: BaseViewHolder(view)) as VH
    }

    private fun findHolderClass(z: Class<*>): Class<*>? {
        try {
            val type = z.genericSuperclass as? ParameterizedType ?: return null
            for (arg in type.actualTypeArguments) {
                val cls = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                } ?: continue
                if (BaseViewHolder::class.java.isAssignableFrom(cls)) return cls
            }
        } catch (e: Exception) {
            // unreadable generic signature: fall back to BaseViewHolder
        }
        return null
    }

    private fun newHolder(z: Class<*>, view: View): Any? {
        return try {
            if (z.isMemberClass && !Modifier.isStatic(z.modifiers)) {
                val outer = z.enclosingClass
                val c = z.getDeclaredConstructor(outer, View::class.java)
                c.isAccessible = true
                // the enclosing instance is this adapter when the holder is declared inside it
                if (outer.isInstance(this)) c.newInstance(this, view) else null
            } else {
                val c = z.getDeclaredConstructor(View::class.java)
                c.isAccessible = true
                c.newInstance(view)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun detach(view: View): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    // ---------------------------------------------------------------- clicks

    /**
     * Wires item clicks (when a listener is set at creation time, as the library does) and the
     * clicks of the registered child view ids (always; the listener is read at click time).
     */
    protected open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        mOnItemClickListener?.let {
            viewHolder.itemView.setOnClickListener { v ->
                val position = dataPosition(viewHolder) ?: return@setOnClickListener
                setOnItemClick(v, position)
            }
        }
        mOnItemLongClickListener?.let {
            viewHolder.itemView.setOnLongClickListener { v ->
                val position = dataPosition(viewHolder) ?: return@setOnLongClickListener false
                setOnItemLongClick(v, position)
            }
        }
        // Child views are wired for every row here, even with no child listener set; the library
        // wires them only when a child listener is already set as the row is created, so a
        // listener set later fires here but not there.
        for (id in childClickViewIds) {
            viewHolder.itemView.findViewById<View>(id)?.let { childView ->
                if (!childView.isClickable) childView.isClickable = true
                childView.setOnClickListener { v ->
                    val position = dataPosition(viewHolder) ?: return@setOnClickListener
                    setOnItemChildClick(v, position)
                }
            }
        }
        for (id in childLongClickViewIds) {
            viewHolder.itemView.findViewById<View>(id)?.let { childView ->
                if (!childView.isLongClickable) childView.isLongClickable = true
                childView.setOnLongClickListener { v ->
                    val position = dataPosition(viewHolder) ?: return@setOnLongClickListener false
                    setOnItemChildLongClick(v, position)
                }
            }
        }
    }

    /** The holder's index in [data], or null when it is no longer bound. */
    internal fun dataPosition(viewHolder: RecyclerView.ViewHolder): Int? {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return null
        return position - headerLayoutCount
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        mOnItemClickListener?.onItemClick(this, v, position)
    }

    protected open fun setOnItemLongClick(v: View, position: Int): Boolean =
        mOnItemLongClickListener?.onItemLongClick(this, v, position) ?: false

    protected open fun setOnItemChildClick(v: View, position: Int) {
        mOnItemChildClickListener?.onItemChildClick(this, v, position)
    }

    protected open fun setOnItemChildLongClick(v: View, position: Int): Boolean =
        mOnItemChildLongClickListener?.onItemChildLongClick(this, v, position) ?: false

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        mOnItemChildClickListener = listener
    }

    fun setOnItemChildLongClickListener(listener: OnItemChildLongClickListener?) {
        mOnItemChildLongClickListener = listener
    }

    fun getOnItemClickListener(): OnItemClickListener? = mOnItemClickListener
    fun getOnItemLongClickListener(): OnItemLongClickListener? = mOnItemLongClickListener
    fun getOnItemChildClickListener(): OnItemChildClickListener? = mOnItemChildClickListener
    fun getOnItemChildLongClickListener(): OnItemChildLongClickListener? = mOnItemChildLongClickListener

    /** Child views (by id) whose clicks go to the OnItemChildClickListener. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        for (id in viewIds) childClickViewIds.add(id)
    }

    fun addChildLongClickViewIds(@IdRes vararg viewIds: Int) {
        for (id in viewIds) childLongClickViewIds.add(id)
    }

    fun getChildClickViewIds(): LinkedHashSet<Int> = childClickViewIds
    fun getChildLongClickViewIds(): LinkedHashSet<Int> = childLongClickViewIds

    // ---------------------------------------------------------------- data

    open fun getItem(position: Int): T = data[position]

    open fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    /** Index of [item] in [data], -1 when absent. */
    open fun getItemPosition(item: T?): Int =
        if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    /** Replaces the contents of [data] with [list] (the list object stays the same). */
    open fun setList(list: Collection<T>?) {
        if (list !== this.data) {
            this.data.clear()
            if (!list.isNullOrEmpty()) this.data.addAll(list)
        } else {
            val copy = ArrayList(list)
            this.data.clear()
            this.data.addAll(copy)
        }
        mLoadMoreModule?.reset()
        mLastAnimatedPosition = -1
        notifyDataSetChanged()
    }

    /** Uses [list] itself as the new [data]. */
    open fun setNewInstance(list: MutableList<T>?) {
        if (list === this.data) return
        this.data = list ?: arrayListOf()
        mLoadMoreModule?.reset()
        mLastAnimatedPosition = -1
        notifyDataSetChanged()
    }

    /** Replaces the item at [index] and refreshes its row. */
    open fun setData(index: Int, data: T) {
        if (index >= this.data.size) return
        this.data[index] = data
        notifyItemChanged(index + headerLayoutCount)
    }

    open fun addData(position: Int, data: T) {
        this.data.add(position, data)
        notifyItemInserted(position + headerLayoutCount)
        compatibilityDataSizeChanged(1)
    }

    open fun addData(data: T) {
        this.data.add(data)
        notifyItemInserted(this.data.size + headerLayoutCount - 1)
        compatibilityDataSizeChanged(1)
    }

    open fun addData(position: Int, newData: Collection<T>) {
        this.data.addAll(position, newData)
        notifyItemRangeInserted(position + headerLayoutCount, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    open fun addData(newData: Collection<T>) {
        this.data.addAll(newData)
        notifyItemRangeInserted(this.data.size - newData.size + headerLayoutCount, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    open fun remove(data: T) {
        val index = this.data.indexOf(data)
        if (index == -1) return
        removeAt(index)
    }

    open fun removeAt(position: Int) {
        if (position < 0 || position >= data.size) return
        data.removeAt(position)
        val internalPosition = position + headerLayoutCount
        notifyItemRemoved(internalPosition)
        compatibilityDataSizeChanged(0)
        notifyItemRangeChanged(internalPosition, data.size - position)
    }

    /** A change from or to an empty list switches the empty view, which needs a full refresh. */
    protected fun compatibilityDataSizeChanged(size: Int) {
        if (data.size == size) notifyDataSetChanged()
    }

    // ---------------------------------------------------------------- header / footer / empty

    val headerLayout: LinearLayout? get() = mHeaderLayout
    val footerLayout: LinearLayout? get() = mFooterLayout
    val emptyLayout: FrameLayout? get() = mEmptyLayout

    fun hasHeaderLayout(): Boolean = (mHeaderLayout?.childCount ?: 0) > 0
    fun hasFooterLayout(): Boolean = (mFooterLayout?.childCount ?: 0) > 0

    val headerLayoutCount: Int get() = if (hasHeaderLayout()) 1 else 0
    val footerLayoutCount: Int get() = if (hasFooterLayout()) 1 else 0

    /** True while the empty view takes the place of the (empty) data rows. */
    fun hasEmptyView(): Boolean {
        val layout = mEmptyLayout ?: return false
        if (layout.childCount == 0 || !isUseEmpty) return false
        return data.isEmpty()
    }

    /** Adds [view] to the header row (one row holding all header views); returns its index there. */
    @JvmOverloads
    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = mHeaderLayout ?: newFixedLayout(view.context, orientation).also { mHeaderLayout = it }
        val mIndex = if (index < 0 || index > layout.childCount) layout.childCount else index
        // A view that still has a parent is taken out of it first; the library adds it as is, and
        // Android's addView throws for a child that already has a parent.
        detach(view)
        layout.addView(view, mIndex)
        if (layout.childCount == 1) {
            val position = headerViewPosition()
            if (position != -1) notifyItemInserted(position)
        }
        return mIndex
    }

    /** Adds [view] to the footer row; returns its index there. */
    @JvmOverloads
    fun addFooterView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = mFooterLayout ?: newFixedLayout(view.context, orientation).also { mFooterLayout = it }
        val mIndex = if (index < 0 || index > layout.childCount) layout.childCount else index
        detach(view)
        layout.addView(view, mIndex)
        if (layout.childCount == 1) {
            val position = footerViewPosition()
            if (position != -1) notifyItemInserted(position)
        }
        return mIndex
    }

    fun removeHeaderView(header: View) {
        val layout = mHeaderLayout ?: return
        if (!hasHeaderLayout()) return
        layout.removeView(header)
        if (layout.childCount == 0) {
            val position = headerViewPosition()
            if (position != -1) notifyItemRemoved(position)
        }
    }

    fun removeFooterView(footer: View) {
        val layout = mFooterLayout ?: return
        if (!hasFooterLayout()) return
        layout.removeView(footer)
        if (layout.childCount == 0) {
            val position = footerViewPosition()
            if (position != -1) notifyItemRemoved(position)
        }
    }

    fun removeAllHeaderView() {
        if (!hasHeaderLayout()) return
        mHeaderLayout?.removeAllViews()
        val position = headerViewPosition()
        if (position != -1) notifyItemRemoved(position)
    }

    fun removeAllFooterView() {
        if (!hasFooterLayout()) return
        mFooterLayout?.removeAllViews()
        val position = footerViewPosition()
        if (position != -1) notifyItemRemoved(position)
    }

    private fun headerViewPosition(): Int =
        if (hasEmptyView()) (if (headerWithEmptyEnable) 0 else -1) else 0

    private fun footerViewPosition(): Int {
        if (hasEmptyView()) {
            var position = 1
            if (headerWithEmptyEnable && hasHeaderLayout()) position++
            return if (footerWithEmptyEnable) position else -1
        }
        return headerLayoutCount + data.size
    }

    private fun newFixedLayout(context: Context, orientation: Int): LinearLayout =
        LinearLayout(context).apply {
            this.orientation = orientation
            layoutParams = if (orientation == LinearLayout.VERTICAL) {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

    /** Shows [emptyView] in place of the rows while [data] is empty. */
    fun setEmptyView(emptyView: View) {
        val layout = mEmptyLayout ?: FrameLayout(emptyView.context).also { mEmptyLayout = it }
        val lp = emptyView.layoutParams
        layout.layoutParams = if (lp != null) {
            RecyclerView.LayoutParams(lp.width, lp.height)
        } else {
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        layout.removeAllViews()
        detach(emptyView)
        layout.addView(emptyView)
        isUseEmpty = true
        if (data.isEmpty()) notifyDataSetChanged()
    }

    /** Inflates [layoutResId] (needs the RecyclerView) and uses it as the empty view. */
    fun setEmptyView(@LayoutRes layoutResId: Int) {
        val rv = mRecyclerView ?: return
        setEmptyView(LayoutInflater.from(rv.context).inflate(layoutResId, rv, false))
    }

    fun removeEmptyView() {
        val layout = mEmptyLayout ?: return
        layout.removeAllViews()
        notifyDataSetChanged()
    }

    /** The view with [viewId] inside the row at adapter [position], if that row is on screen. */
    fun getViewByPosition(position: Int, @IdRes viewId: Int): View? {
        val holder = mRecyclerView?.findViewHolderForLayoutPosition(position) as? BaseViewHolder ?: return null
        return holder.getViewOrNull<View>(viewId)
    }

    // ---------------------------------------------------------------- animation

    fun setAnimationWithDefault(animationType: AnimationType) {
        adapterAnimation = when (animationType) {
            AnimationType.AlphaIn -> AlphaInAnimation()
            AnimationType.ScaleIn -> ScaleInAnimation()
            AnimationType.SlideInBottom -> SlideInBottomAnimation()
            AnimationType.SlideInLeft -> SlideInLeftAnimation()
            AnimationType.SlideInRight -> SlideInRightAnimation()
        }
    }

    private fun addAnimation(holder: RecyclerView.ViewHolder) {
        if (!animationEnable) return
        if (isAnimationFirstOnly && holder.layoutPosition <= mLastAnimatedPosition) return
        val animation = adapterAnimation ?: AlphaInAnimation()
        for (anim: Animator in animation.animators(holder.itemView)) anim.start()
        mLastAnimatedPosition = holder.layoutPosition
    }
}
