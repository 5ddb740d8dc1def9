/*
 * Gson data class that carries only the room's unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RoomFightPrepareParam(
    @SerializedName("unRoomId")
    var unRoomId: Long
)
