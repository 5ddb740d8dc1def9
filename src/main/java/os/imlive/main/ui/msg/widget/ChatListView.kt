/*
 * The message list of a chat screen: a ListView that always carries one non-selectable header at
 * the top, a loading spinner for earlier messages. While the list is refreshable the spinner shows;
 * otherwise the header collapses to nothing. Callers add further headers (the card view) after it,
 * which is why they test getHeaderViewsCount() against 1.
 */
package os.imlive.main.ui.msg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ProgressBar

class ChatListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    private val refreshHeader = FrameLayout(context)
    private val refreshProgress = ProgressBar(context).apply { isIndeterminate = true }
    private var mRefreshable = false

    init {
        val density = resources.displayMetrics.density
        val size = (24 * density).toInt()
        refreshHeader.layoutParams = AbsListView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        refreshHeader.addView(refreshProgress, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        addHeaderView(refreshHeader, null, false)
        applyRefreshable()
    }

    /**
     * True shows the loading spinner above the first message; false hides it and collapses the
     * header so the first message sits at the top.
     */
    fun setRefreshable(refreshable: Boolean) {
        mRefreshable = refreshable
        applyRefreshable()
    }

    private fun applyRefreshable() {
        val padding = if (mRefreshable) (8 * resources.displayMetrics.density).toInt() else 0
        refreshHeader.setPadding(0, padding, 0, padding)
        refreshProgress.visibility = if (mRefreshable) VISIBLE else GONE
    }
}
