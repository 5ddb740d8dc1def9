package os.imlive.main.data.im

import os.imlive.main.data.im.payload.live.WorldNotice

/**
 * 世界公告在聊天区显示
 */
data class WorldNoticeInChatEvent(
    val worldNotice: WorldNotice
)
