// Stand-in for BRV (com.drake.brv, not served here): only the members this app calls.
// The adapter keeps header, model and footer lists, picks each row's layout from the types added
// with addType, inflates it (with its data binding when the layout has one), binds the model into
// the binding variable BRV.modelId and runs the onCreate/onBind/onPayload/click blocks.
// Obfuscated names the app calls: j0 = models setter, G = models getter, p = addModels,
// E = modelCount, k = addFooter, g0 = removeFooter, A = footers, S = onBind, c0 = onPayload,
// W = onClick / Int.onClick, n = addInterfaceType, L = typePool; on the holder g = getModel, h = modelPosition.
@file:Suppress("UNCHECKED_CAST", "FunctionName", "MemberVisibilityCanBePrivate")

package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemStableId
import com.drake.brv.utils.BRV

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to, null before attaching. */
    var rv: RecyclerView? = null

    /** Row layout per model class; the block gets the model as receiver and its position. */
    val typePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()

    /** Like typePool, but matched with isInstance (interfaces and super classes). */
    val interfacePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()

    /** Views passed as header/footer/models without a registered type, keyed by their view type. */
    private val viewModels = mutableMapOf<Int, View>()

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onPayload: (BindingViewHolder.(payload: Any) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null

    private val clickListeners = mutableMapOf<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val longClickListeners = mutableMapOf<Int, BindingViewHolder.(Int) -> Unit>()

    // <editor-fold desc="types">

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        addTypeFor(M::class.java) { layout }
    }

    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        addTypeFor(M::class.java, block as Any.(Int) -> Int)
    }

    /** Registers [block] for [clazz]; interfaces go to interfacePool so implementations match. */
    fun addTypeFor(clazz: Class<*>, block: Any.(Int) -> Int) {
        if (clazz.isInterface) interfacePool[clazz] = block else typePool[clazz] = block
    }

    fun addInterfaceType(clazz: Class<*>, block: Any.(Int) -> Int) {
        interfacePool[clazz] = block
    }

    fun n(clazz: Class<*>, block: Any.(Int) -> Int) = addInterfaceType(clazz, block)

    fun L(): MutableMap<Class<*>, Any.(Int) -> Int> = typePool

    // </editor-fold>

    // <editor-fold desc="callbacks">

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun S(block: BindingViewHolder.() -> Unit) = onBind(block)

    /** Runs for each payload of notifyItemChanged(position, payload) instead of onBind. */
    fun onPayload(block: BindingViewHolder.(payload: Any) -> Unit) {
        onPayload = block
    }

    fun c0(block: BindingViewHolder.(payload: Any) -> Unit) = onPayload(block)

    /** Click on the views with these ids, ignoring repeats within BRV.clickThrottle ms. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to true
    }

    fun W(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(*id, block = block)

    /** Click on the views with these ids without throttling. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to false
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    infix fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block to true
    }

    infix fun @receiver:IdRes Int.W(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block to true
    }

    infix fun @receiver:IdRes Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block to false
    }

    infix fun @receiver:IdRes Int.onLongClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        longClickListeners[this] = block
    }

    // </editor-fold>

    // <editor-fold desc="data">

    /** Rows before the models. */
    var headers: List<Any?> = mutableListOf()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    /** Rows after the models. */
    var footers: List<Any?> = mutableListOf()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    val headerCount: Int get() = headers.size
    val footerCount: Int get() = footers.size

    /**
     * The models between headers and footers. An ArrayList is kept as it is (so the caller may keep
     * editing it), any other list is copied into one; null means no models.
     */
    var models: List<Any?>? = null
        set(value) {
            field = when (value) {
                null -> null
                is ArrayList<*> -> value as ArrayList<Any?>
                else -> ArrayList(value)
            }
            knownModelCount = field?.size ?: 0
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    /** Model count as last announced to the RecyclerView by this adapter. */
    private var knownModelCount = 0

    fun j0(models: List<Any?>?) {
        this.models = models
    }

    fun G(): List<Any?>? = models

    val modelCount: Int get() = models?.size ?: 0

    fun E(): Int = modelCount

    /**
     * Adds [models] at model index [index] (-1 = at the end). With [animation] the insert is
     * announced as a range insert, otherwise (or when the list was changed from outside) the whole
     * list is refreshed.
     */
    @JvmOverloads
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val current = this.models as? ArrayList<Any?>
        if (current == null) {
            this.models = ArrayList(models)
            return
        }
        // the list may have been edited from outside without notifying (e.g. cleared through G()),
        // then a range insert would not match what the RecyclerView shows: refresh everything
        val consistent = current.size == knownModelCount
        val at = if (index < 0 || index > current.size) current.size else index
        current.addAll(at, models)
        knownModelCount = current.size
        if (animation && consistent) {
            notifyItemRangeInserted(headerCount + at, models.size)
            if (at + models.size < current.size) {
                notifyItemRangeChanged(headerCount + at + models.size, current.size - at - models.size)
            }
        } else {
            notifyDataSetChanged()
        }
    }

    fun p(models: List<Any?>?) = addModels(models)

    @JvmOverloads
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val list = headers as MutableList<Any?>
        val at = if (index < 0 || index > list.size) list.size else index
        list.add(at, model)
        if (animation) notifyItemInserted(at) else notifyDataSetChanged()
    }

    @JvmOverloads
    fun removeHeader(model: Any?, animation: Boolean = false) {
        val list = headers as MutableList<Any?>
        val at = list.indexOf(model)
        if (at < 0) return
        list.removeAt(at)
        if (animation) notifyItemRemoved(at) else notifyDataSetChanged()
    }

    @JvmOverloads
    fun clearHeader(animation: Boolean = false) {
        val list = headers as MutableList<Any?>
        if (list.isEmpty()) return
        val count = list.size
        list.clear()
        if (animation) notifyItemRangeRemoved(0, count) else notifyDataSetChanged()
    }

    @JvmOverloads
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val list = footers as MutableList<Any?>
        val at = if (index < 0 || index > list.size) list.size else index
        list.add(at, model)
        if (animation) notifyItemInserted(headerCount + modelCount + at) else notifyDataSetChanged()
    }

    fun k(model: Any?) = addFooter(model)

    @JvmOverloads
    fun removeFooter(model: Any?, animation: Boolean = false) {
        val list = footers as MutableList<Any?>
        val at = list.indexOf(model)
        if (at < 0) return
        list.removeAt(at)
        if (animation) notifyItemRemoved(headerCount + modelCount + at) else notifyDataSetChanged()
    }

    fun g0(model: Any?) = removeFooter(model)

    fun A(): List<Any?> = footers

    @JvmOverloads
    fun clearFooter(animation: Boolean = false) {
        val list = footers as MutableList<Any?>
        if (list.isEmpty()) return
        val count = list.size
        list.clear()
        if (animation) notifyItemRangeRemoved(headerCount + modelCount, count) else notifyDataSetChanged()
    }

    fun isHeader(position: Int): Boolean = position in 0 until headerCount

    fun isFooter(position: Int): Boolean = position >= headerCount + modelCount && position < itemCount

    fun isModel(position: Int): Boolean = position >= headerCount && position < headerCount + modelCount

    /** The row at adapter [position]: a header, a model or a footer. */
    fun <M> getModel(position: Int): M = when {
        isHeader(position) -> headers[position]
        isModel(position) -> models!![position - headerCount]
        else -> footers[position - headerCount - modelCount]
    } as M

    fun <M> getModelOrNull(position: Int): M? =
        if (position in 0 until itemCount) getModel<Any?>(position) as? M else null

    // </editor-fold>

    // <editor-fold desc="checked">

    /** With singleMode, checking a row unchecks the one checked before. */
    var singleMode = false

    /** When false, setChecked does nothing. */
    private var checkEnabled = true

    private val checkedPositions = mutableListOf<Int>()

    val checkedPosition: List<Int> get() = checkedPositions.toList()

    val checkedCount: Int get() = checkedPositions.size

    /** Turns setChecked on (the default) or off. */
    fun setCheckable(checkable: Boolean) {
        checkEnabled = checkable
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun isCheckedAll(): Boolean = modelCount > 0 && checkedPositions.size == modelCount

    fun isChecked(position: Int): Boolean = checkedPositions.contains(position)

    /** Checks or unchecks the row at adapter [position] and reports it through onChecked. */
    fun setChecked(position: Int, checked: Boolean) {
        if (!checkEnabled || position !in 0 until itemCount) return
        if (checkedPositions.contains(position) == checked) return
        if (checked && singleMode) {
            for (old in checkedPositions.toList()) {
                checkedPositions.remove(old)
                onChecked?.invoke(old, false, false)
            }
        }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    fun checkedSwitch(position: Int) = setChecked(position, !isChecked(position))

    // </editor-fold>

    // <editor-fold desc="RecyclerView.Adapter">

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position) ?: throw NullPointerException("BRV: the row at $position is null")
        val clazz = model.javaClass
        typePool[clazz]?.let { return model.it(position) }
        for ((type, block) in interfacePool) {
            if (type.isInstance(model)) return model.block(position)
        }
        for ((type, block) in typePool) {
            if (type.isInstance(model)) return model.block(position)
        }
        if (model is View) {
            val viewType = Int.MIN_VALUE + (System.identityHashCode(model) and 0x3fffffff)
            viewModels[viewType] = model
            return viewType
        }
        throw IllegalStateException("BRV: no layout for ${clazz.name}, call addType<${clazz.simpleName}>(R.layout.item)")
    }

    override fun getItemId(position: Int): Long =
        (getModelOrNull<Any?>(position) as? ItemStableId)?.getItemId() ?: RecyclerView.NO_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val viewModel = viewModels[viewType]
        val holder = if (viewModel != null) {
            (viewModel.parent as? ViewGroup)?.removeView(viewModel)
            if (viewModel.layoutParams == null) {
                viewModel.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            BindingViewHolder(viewModel, null)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            val binding: ViewDataBinding? = try {
                DataBindingUtil.bind(view)
            } catch (e: Throwable) {
                null // not a data-binding layout
            }
            BindingViewHolder(view, binding)
        }
        for ((id, listener) in clickListeners) {
            val view = holder.itemView.findViewById<View>(id) ?: continue
            val (block, throttled) = listener
            var last = 0L
            view.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (throttled) {
                    val now = SystemClock.elapsedRealtime()
                    if (last != 0L && now - last < BRV.clickThrottle) return@setOnClickListener
                    last = now
                }
                holder.block(id)
            }
        }
        for ((id, block) in longClickListeners) {
            val view = holder.itemView.findViewById<View>(id) ?: continue
            view.setOnLongClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                holder.block(id)
                true
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bindModel(getModel(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val block = onPayload
        if (payloads.isNotEmpty() && block != null) {
            holder._data = getModel(position)
            for (payload in payloads) holder.block(payload)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rv = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (rv === recyclerView) rv = null
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder._data as? ItemAttached)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder._data as? ItemAttached)?.onViewDetachedFromWindow(holder)
    }

    // </editor-fold>

    inner class BindingViewHolder(itemView: View, val viewDataBinding: ViewDataBinding?) :
        RecyclerView.ViewHolder(itemView) {

        val context: Context get() = itemView.context

        val adapter: BindingAdapter get() = this@BindingAdapter

        /** The model bound to this row. */
        var _data: Any? = null
            internal set

        /** Position of the model within models (adapter position minus headers). */
        val modelPosition: Int get() = layoutPosition - headerCount

        fun h(): Int = modelPosition

        // not named bind: in the app's row lambdas a bind(holder) of the enclosing class must not resolve to this
        internal fun bindModel(model: Any?) {
            _data = model
            val binding = viewDataBinding
            if (binding != null && BRV.modelId != -1) {
                binding.setVariable(BRV.modelId, model)
                binding.executePendingBindings()
            }
            onBind?.invoke(this)
        }

        fun <M> getModel(): M = _data as M

        fun <M> g(): M = getModel()

        fun <M> getModelOrNull(): M? = _data as? M

        fun <V : View?> findView(@IdRes id: Int): V = itemView.findViewById<View>(id) as V

        fun <V : View> findViewOrNull(@IdRes id: Int): V? = itemView.findViewById<View>(id) as? V

        /** The row's data binding; throws when the layout has none. */
        fun <B : ViewDataBinding> getBinding(): B =
            viewDataBinding as? B ?: throw IllegalStateException("BRV: this row's layout has no data binding")

        fun <B : ViewDataBinding> getBindingOrNull(): B? = viewDataBinding as? B
    }
}
