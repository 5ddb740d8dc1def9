/*
 * Gson writes password and unRoomId under the same JSON keys; both values are required.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomLockPasswordParam(
    @SerializedName("password")
    var password: String,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
