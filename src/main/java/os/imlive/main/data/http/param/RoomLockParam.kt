/*
 * Gson-serialized index, onOff flag and unRoomId, all required with no defaults.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomLockParam(
    @SerializedName("index")
    var index: Int,
    @SerializedName("onOff")
    var onOff: Boolean,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
