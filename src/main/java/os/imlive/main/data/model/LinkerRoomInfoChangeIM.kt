/*
 * Holds one room change as mutable fields. Text fields default to empty strings and object fields
 * default to null.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveUser

data class LinkerRoomInfoChangeIM(
    var changeType: String? = "",
    var text: String? = "",
    var roomInfo: RoomInfo? = null,
    var textOrigin: String? = "",
    var contentStyle: ContentStyle? = null,
    var user: LiveUser? = null
)
