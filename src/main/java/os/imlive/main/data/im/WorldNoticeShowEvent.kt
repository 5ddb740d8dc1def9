package os.imlive.main.data.im

import os.imlive.main.data.im.payload.live.WorldNotice

/**
 * 世界公告的事件(显示操作)
 */
data class WorldNoticeShowEvent(
    val worldNotice: WorldNotice? = null,
    val pageState: PageState? = null,
    val isVisible: Boolean = true
)
