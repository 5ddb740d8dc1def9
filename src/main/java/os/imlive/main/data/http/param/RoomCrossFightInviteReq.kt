/*
 * Gson data class that pairs unRoomId with targetUuid and targetUnRoomId; every field defaults to
 * 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RoomCrossFightInviteReq(
    @SerializedName("unRoomId")
    var unRoomId: Long = 0,
    @SerializedName("targetUuid")
    var targetUuid: Long = 0,
    @SerializedName("targetUnRoomId")
    var targetUnRoomId: Long = 0
)
