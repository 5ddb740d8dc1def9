/*
 * Gson-serialized pair of unRoomId and type, where type defaults to 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomIdParam(
    @SerializedName("unRoomId")
    var unRoomId: Long,
    @SerializedName("type")
    var type: Int = 0
)
