/*
 * Gson-serialized type and unRoomId; unlike RoomIdParam, type has no default here.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomLockStatusParam(
    @SerializedName("type")
    var type: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
