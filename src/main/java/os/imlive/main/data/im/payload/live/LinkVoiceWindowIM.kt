package os.imlive.main.data.im.payload.live

import os.imlive.main.data.model.LinkVoiceWindow

/**
 * 语音连麦相关
 */
data class LinkVoiceWindowIM(
        var voiceWindowList: MutableList<LinkVoiceWindow>? = mutableListOf()
)
