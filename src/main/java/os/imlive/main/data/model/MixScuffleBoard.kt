/*
 * Holds one mixed scuffle board snapshot: the round period and its end time, countdown seconds,
 * the critical-moment flag and tips, the live user list, and styled text.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.ContentStyle

data class MixScuffleBoard(var criticalMomentRemainSecond: Int = 0,
        var criticalMomentTips: String? = "",
        var duringCriticalMoment: Boolean = false,
        var liveList: MutableList<MixScuffleUser>? = mutableListOf(),
        var period: Int = 0,
        var periodEndTime: Long = 0,
        var pkId: String? = "",
        var remainSecond: Int = 0,
        var contentStyle: ContentStyle? = null,
        var text: String? = ""
)
