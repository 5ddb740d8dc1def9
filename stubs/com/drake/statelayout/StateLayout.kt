// Stand-in for StateLayout (com.drake.statelayout, not served here): only the members this app calls.
// A FrameLayout that shows one of: its content (the child from the layout file), an empty view,
// an error view or a loading view. State views are inflated on first use from this layout's own
// layout ids (XML attributes empty_layout / error_layout / loading_layout) or from StateConfig,
// and the matching onEmpty/onError/onLoading/onContent block runs each time a state is shown.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val stateViews = HashMap<Status, View>()

    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null

    /** The state shown now. */
    var status: Status = Status.CONTENT
        private set

    @LayoutRes
    var emptyLayout: Int = NO_ID
        get() = if (field == NO_ID) StateConfig.emptyLayout else field
        set(value) {
            if (field != value) removeStateView(Status.EMPTY)
            field = value
        }

    @LayoutRes
    var errorLayout: Int = NO_ID
        get() = if (field == NO_ID) StateConfig.errorLayout else field
        set(value) {
            if (field != value) removeStateView(Status.ERROR)
            field = value
        }

    @LayoutRes
    var loadingLayout: Int = NO_ID
        get() = if (field == NO_ID) StateConfig.loadingLayout else field
        set(value) {
            if (field != value) removeStateView(Status.LOADING)
            field = value
        }

    init {
        if (attrs != null) {
            emptyLayout = attrs.getAttributeResourceValue(APP_NS, "empty_layout", NO_ID)
            errorLayout = attrs.getAttributeResourceValue(APP_NS, "error_layout", NO_ID)
            loadingLayout = attrs.getAttributeResourceValue(APP_NS, "loading_layout", NO_ID)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0 && !stateViews.containsKey(Status.CONTENT)) {
            stateViews[Status.CONTENT] = getChildAt(0)
        }
    }

    /** Sets the content view (instead of the child from the layout file). */
    fun setContent(view: View) {
        stateViews[Status.CONTENT]?.let { if (it !== view) removeView(it) }
        if (view.parent == null) addView(view)
        stateViews[Status.CONTENT] = view
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    fun onLoading(block: View.(tag: Any?) -> Unit): StateLayout {
        onLoading = block
        return this
    }

    fun onContent(block: View.(tag: Any?) -> Unit): StateLayout {
        onContent = block
        return this
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    @JvmOverloads
    fun showLoading(tag: Any? = null) = show(Status.LOADING, tag)

    @JvmOverloads
    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    private fun show(target: Status, tag: Any?) {
        val view = stateView(target)
        if (view == null) {
            // no layout for this state: keep the content visible rather than a blank screen
            Log.w(TAG, "no layout set for state $target, showing content")
            if (target != Status.CONTENT) show(Status.CONTENT, tag)
            return
        }
        for ((state, v) in stateViews) {
            v.visibility = if (state == target) View.VISIBLE else View.GONE
        }
        status = target
        val block = when (target) {
            Status.EMPTY -> onEmpty ?: StateConfig.onEmpty
            Status.ERROR -> onError ?: StateConfig.onError
            Status.LOADING -> onLoading ?: StateConfig.onLoading
            Status.CONTENT -> onContent
        }
        block?.invoke(view, tag)
    }

    private fun stateView(state: Status): View? {
        stateViews[state]?.let { return it }
        if (state == Status.CONTENT) {
            // content added in code after inflation: the first child that is not a state view
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (!stateViews.containsValue(child)) {
                    stateViews[Status.CONTENT] = child
                    return child
                }
            }
            return null
        }
        val layout = when (state) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            Status.LOADING -> loadingLayout
            Status.CONTENT -> NO_ID
        }
        if (layout == NO_ID) return null
        // make sure the content is known before the first state view is added
        if (!stateViews.containsKey(Status.CONTENT) && childCount > 0) stateViews[Status.CONTENT] = getChildAt(0)
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[state] = view
        return view
    }

    private fun removeStateView(state: Status) {
        stateViews.remove(state)?.let { removeView(it) }
    }

    private companion object {
        const val TAG = "StateLayout"
        const val APP_NS = "http://schemas.android.com/apk/res-auto"
    }
}
