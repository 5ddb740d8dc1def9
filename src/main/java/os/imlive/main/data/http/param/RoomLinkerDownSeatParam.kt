/*
 * Gson maps each property to an identical JSON key; all four values are required, with no
 * defaults.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomLinkerDownSeatParam(
    @SerializedName("isActive")
    var isActive: Boolean,
    @SerializedName("operatorUid")
    var operatorUid: Long,
    @SerializedName("seatIndex")
    var seatIndex: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
