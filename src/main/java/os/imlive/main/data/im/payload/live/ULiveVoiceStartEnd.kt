package os.imlive.main.data.im.payload.live

import os.imlive.main.data.model.LinkVoiceWindow

/**主播上麦下麦*/
data class ULiveVoiceStartEnd(
    var text: String? = "",//通知文本
    var userId: Long = 0,//上麦/下麦用户ID
    var voiceWindowList: List<LinkVoiceWindow>? = ArrayList(),//正在连麦的列表
    var contentStyle: ContentStyle? = null
)
