/*
 * Snapshot of the page a world notice is shown on: its type, the room ids when in a room, the
 * selected main tab, the activity and an optional view to host the notice. Java callers use the
 * full constructor, Kotlin callers name only the fields that apply.
 */
package os.imlive.main.data.im

import android.app.Activity
import android.view.View

data class PageState(
    val type: PageType,
    val liveId: Long = 0L,
    val anchorUid: Long = 0L,
    val unLiveId: Long = 0L,
    val unRoomId: Long = 0L,
    val currentTab: Int = 0,
    val currentActivity: Activity? = null,
    val baseView: View? = null
)
