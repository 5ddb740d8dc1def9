/*
 * Carries a nullable, mutable list of LinkVoiceWindow entries, empty by default.
 */
package os.imlive.main.data.im.payload.live

import os.imlive.main.data.model.LinkVoiceWindow

data class LinkVoiceTargetWindowIM(
        //连麦通话窗口列表
        var voiceCallList: MutableList<LinkVoiceWindow>? = mutableListOf()
)
