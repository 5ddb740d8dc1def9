/*
 * Shows or hides a placeholder view to follow the world-notice display, using the
 * EVENT_WORLD_NOTICE_SHOW bus events. Its first state comes from WorldNoticeDispatcher when it is
 * built and again on each attach. Later changes come from an observer that is registered on
 * attach and removed on detach.
 */
package os.imlive.main.ui.widget.view.notice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import os.imlive.main.data.im.WorldNoticeDispatcher
import os.imlive.main.data.im.WorldNoticeShowEvent

/**
 * 通知占位视图：
 * - 仅在当前 Notice 可见时显示。
 */
class NoticePlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var observersIM: Observer<WorldNoticeShowEvent>? = null

    init {
        // The dispatcher's current item sets the first state, so a notice already showing is
        // reflected before any event arrives.
        visibility =
            if (WorldNoticeDispatcher.currentNoticeItem != null) VISIBLE else GONE
    }

    private fun processIMNotice(event: WorldNoticeShowEvent) {
        visibility = if (event.isVisible) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null observer here means none is registered yet or a detach removed it, so a fresh
        // one is registered for the attached view.
        visibility =
            if (WorldNoticeDispatcher.currentNoticeItem != null) VISIBLE else GONE
        if (observersIM == null) {
            val observe = Observer<WorldNoticeShowEvent> { processIMNotice(it) }
            LiveEventBus.get<WorldNoticeShowEvent>("EVENT_WORLD_NOTICE_SHOW").observeForever(observe)
            observersIM = observe
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The observer is cleared to null so the next attach knows to register again.
        observersIM?.let {
            LiveEventBus.get<WorldNoticeShowEvent>("EVENT_WORLD_NOTICE_SHOW").removeObserver(it)
            observersIM = null
        }
    }
}
