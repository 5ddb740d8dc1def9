/*
 * Sent on LiveEventBus (WorldNoticeDispatcher.EVENT_WORLD_NOTICE_CLICK) when a world notice is
 * tapped, with the page state the notice was shown in.
 */
package os.imlive.main.data.im

import os.imlive.main.data.im.payload.live.WorldNotice

data class WorldNoticeClickEvent(
    val worldNotice: WorldNotice,
    val pageState: PageState? = null
)
