/*
 * After a 100 ms pause, marks anchors named in a round message as losers and pushes the remaining
 * seconds to the progress view.
 */
package os.imlive.main.ui.live.widget

import kotlinx.coroutines.delay

import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.payload.live.UnionPKRoundIM

suspend fun updateRoundStatus(view: LiveUnionVideoPkView, im: UnionPKRoundIM) {
    delay(100)
    view.data.forEachIndexed { index, data: UnionPKFightAnchor ->
        data.mini = view.mini
        // Only anchors not yet marked lose are checked, and a match sets lose once and refreshes
        // just that row with payload 0x10, so a repeated message causes no further row updates.
        if (data.lose.not() && im.loseUuids != null) {
            for (i in 0 until im.loseUuids!!.size) {
                if (im.loseUuids!![i] == data.uid) {
                    data.lose = true
                    view.selfAdapter?.notifyItemChanged(index, 0x10)
                    break
                }
            }
        }
    }

    //更新进度时间
    view.unionPKProgressTimeView?.updateTime(im.remainSecond, 0x2)
}
