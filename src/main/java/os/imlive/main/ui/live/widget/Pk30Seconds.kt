/*
 * Waits 100 ms on the calling coroutine, then shows the view's PK frame.
 */
package os.imlive.main.ui.live.widget

import kotlinx.coroutines.delay

/**
 * 延迟后展示 pk 动效
 */
suspend fun pk30Seconds(view: LiveUnionVideoPkView) {
    delay(100)
    view.showPkFrame()
}
