/*
 * Wraps a fight score change payload in an event, which may hold null. obtain builds one from a
 * RoomFightInfo snapshot.
 */
package os.imlive.main.data.model.event

import kotlin.jvm.JvmStatic
import os.imlive.main.data.im.payload.live.RoomFightScoreChangeIM
import os.imlive.main.data.model.RoomFightInfo

data class FightScoreChangeEvent(var change: RoomFightScoreChangeIM?) {
    companion object {
        /**
         * Copies the blue and red scores, the popular and MVP users and the remaining time, and
         * always passes 0L as the last argument.
         */
        @JvmStatic
        fun obtain(roomFightInfo: RoomFightInfo) = FightScoreChangeEvent(
            RoomFightScoreChangeIM(
                roomFightInfo.blueTeamScore, roomFightInfo.redTeamScore,
                roomFightInfo.popularUser, roomFightInfo.mvpUser, roomFightInfo.remainTime, 0L
            )
        )
    }
}
