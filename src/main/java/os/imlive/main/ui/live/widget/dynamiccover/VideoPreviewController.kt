/*
 * Watches a RecyclerView's scroll state and, each time scrolling comes to rest, calls
 * findAndPlayVideoNowPreview with the list and the current findViewListener. bind() attaches one
 * shared listener, and playFirst() runs the same check without waiting for a scroll. Calls need
 * bind() first, because playFirst dereferences rv.
 */
package os.imlive.main.ui.live.widget.dynamiccover

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * 视频预览控制器：监听列表滚动，停止滑动时查找并播放预览视频
 */
class VideoPreviewController<T : View>(
    private val needCompletelyVisibleView: T? = null,
    context: WeakReference<FragmentActivity>
) {
    var rv: RecyclerView? = null

    /**
     * The default looks a view up by id in parent and ignores index; replace it to choose views by
     * position.
     */
    var findViewListener: OnFindViewListener = object : OnFindViewListener {
        override fun findView(parent: View, id: Int, index: Int): View {
            return parent.findViewById(id)
        }
    }

    private val myScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            private var mIsScrolling = false

            fun checkPlay(recyclerView: RecyclerView) {
                findAndPlayVideoNowPreview(
                    recyclerView,
                    findViewListener
                )
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any state other than idle, such as dragging or settling, counts as scrolling, so
                // the check runs only once motion stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("AgoraVideoPreview", "停止滑动")
                    mIsScrolling = false
                    checkPlay(recyclerView)
                } else {
                    Log.e("AgoraVideoPreview", "开始滑动")
                    mIsScrolling = true
                }
            }
        }
    }

    fun bind(recyclerView: RecyclerView): VideoPreviewController<*> {
        rv = recyclerView

        // Removing first keeps a repeated bind on the same list from registering the listener
        // twice.
        rv!!.removeOnScrollListener(myScrollListener)

        rv!!.addOnScrollListener(myScrollListener)

        return this
    }

    /**
     * 可以调用这个方法触发第一次播放
     */
    fun playFirst() {
        // The check runs now and again 150 ms later, after the list has had time to lay out.
        rv?.postDelayed({
            myScrollListener.checkPlay(rv!!)
        }, 150)
        myScrollListener.checkPlay(rv!!)
    }
}
