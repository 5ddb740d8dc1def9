/*
 * Stores each mode it receives on the view, and for normal-live or queue modes also hands the
 * CloseSendEnemyDialog key to LiveEventBus.
 */
package os.imlive.main.ui.live.widget

import com.jeremyliao.liveeventbus.LiveEventBus
import os.imlive.main.ui.live.widget.union.UnionRoomMode

class LiveUnionRoomModeListener(private val view: LiveUnionVideoCrossPkView) :
    (UnionRoomMode) -> Unit {
    override fun invoke(mode: UnionRoomMode) {
        view.mode = mode
        if (mode.isLiveNormal || mode.isQueue) {
            LiveEventBus.get<Any>("CloseSendEnemyDialog")
                .post(null)
        }
    }
}
