package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.ContentStyle

/**
 * 游戏准备
 */
data class MixScuffleReady(
    var beginPkTime: Long = 0,
    var contentStyle: ContentStyle? = null,
    var currentTime: Long = 0,
    var liveList: List<MixScuffleUser>? = ArrayList(),
    var pkId: String? = "",
    var readyNotice: String? = "",
    var text: String? = ""
)
