/*
 * Scrolls a RecyclerView so that an item ends up at the top (or left) edge of the list instead
 * of just coming into view, either at once or with a smooth scroll.
 */
package os.imlive.main.ui.live.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LinearTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    companion object {

        /**
         * Brings the item at position to the start of the list. A negative position, a missing
         * list or a list without layout manager is ignored.
         * @param smooth true to scroll smoothly, false to jump
         */
        @JvmStatic
        fun scrollItemToTop(recyclerView: RecyclerView?, context: Context, position: Int, smooth: Boolean) {
            if (recyclerView == null || position < 0) return
            val layoutManager = recyclerView.layoutManager ?: return
            if (smooth) {
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                if (position >= itemCount) return
                val scroller = LinearTopSmoothScroller(context)
                scroller.targetPosition = position
                layoutManager.startSmoothScroll(scroller)
            } else if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(position, 0)
            } else {
                layoutManager.scrollToPosition(position)
            }
        }
    }
}
