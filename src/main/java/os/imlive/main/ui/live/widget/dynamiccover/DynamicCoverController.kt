/*
 * Drives autoplay of video covers in a RecyclerView. bind stores the list and registers one scroll
 * listener. Each time scrolling settles to idle, that listener passes the list and
 * findViewListener to findAndPlayVideoNow, which picks a fully visible player and starts it.
 * Nothing plays until bind has been called. Calling bind again leaves a single listener
 * registered.
 */
package os.imlive.main.ui.live.widget.dynamiccover

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicCoverController<T>(
    private val needCompletelyVisibleView: T? = null,
) where T : View, T : OnVisibilityChangeListener {

    var rv: RecyclerView? = null
    /**
     * Lookup that locates the player inside each item view. The default is a plain findViewById on
     * the item, and callers may replace it.
     */
    var findViewListener: OnFindViewListener = object : OnFindViewListener {
        override fun findView(parent: View, id: Int, pos: Int): View? {
            return parent.findViewById(id)
        }
    }

    fun bind(recyclerView: RecyclerView): DynamicCoverController<T> {
        rv = recyclerView
        //确保只添加一次监听器
        recyclerView.removeOnScrollListener(myScrollListener)
        recyclerView.addOnScrollListener(myScrollListener)
        return this
    }

    fun playFirst() {}

    /**
     * Lazy, so every bind removes and re-adds this same instance.
     */
    private val myScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            // 记录RecyclerView是否在滑动中
            private var mIsScrolling = false
            // 在可见元素中查找并播放视频
            fun checkPlay(recyclerView: RecyclerView) {
                findAndPlayVideoNow(recyclerView, findViewListener)
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("DynamicCoverController", "停止滑动")
                    mIsScrolling = false
                    checkPlay(recyclerView)

                } else {
                    // 手指在屏幕上拖动时为1，惯性滑动时为2
                    mIsScrolling = true
                    Log.e("DynamicCoverController", "开始滑动")
                }
            }
        }
    }
}
