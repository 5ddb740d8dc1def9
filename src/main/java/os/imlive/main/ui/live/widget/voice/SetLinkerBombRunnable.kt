/*
 * Posted work that shows a seat's bomb countdown and bomb image; with a null seat item it does
 * nothing.
 */
package os.imlive.main.ui.live.widget.voice

import os.imlive.main.ui.act.GameUtil

class SetLinkerBombRunnable(
    private val seatViewItem: LiveVoiceLinkerViewItem?,
    private val bomb: RoomSeatBombTime
) : Runnable {
        override fun run() {
            // The division is on integers, so a difference of 15999 shows 15.
            seatViewItem?.showBombCountDown(((bomb.endTime - bomb.curTime).toInt() / 1000))
            val resource = GameUtil.resourceMap[bomb.propType]?.get(1) ?: ""
            seatViewItem?.showBomb(resource, -1)
        }
}
