/*
 * Gson-serialized tid, seatIndex and unRoomId; all three are required constructor arguments.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomLinkerInviteDownSeatParam(
    @SerializedName("tid")
    var tid: Long,
    @SerializedName("seatIndex")
    var seatIndex: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
