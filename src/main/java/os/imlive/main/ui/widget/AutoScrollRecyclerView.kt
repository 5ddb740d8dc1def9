/*
 * A RecyclerView that scrolls itself by a fixed distance on a repeating RxJava timer. It swallows
 * every touch event.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var autoTaskDisposable: Disposable? = null

    /**
     * @param delay  延时启动
     */

    fun startAutoScroll(
        delay: Long = 1000L,
        period: Long = 2000L,
        isHorizontal: Boolean = false,
        distance: Int
    ) {
        autoTaskDisposable?.dispose()
        // The first tick comes after delay ms and then every period ms, and each scroll runs on
        // the main thread. The previous task is disposed first, so only one timer is ever active.
        autoTaskDisposable = Observable.interval(delay, period, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only one axis moves: distance goes to x when horizontal and to y otherwise.
                smoothScrollBy(if (isHorizontal) distance else 0, if (isHorizontal) 0 else distance)
            }
    }

    /**
     * Returning true without calling super consumes every touch, so neither the list nor its
     * children react to user input.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 拦截全部触摸事件
        return true
    }

    fun stopAutoScroll() {
        autoTaskDisposable?.dispose()
    }

}
