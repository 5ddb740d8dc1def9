/*
 * Holds the seat index before and after a seat change, plus operator and room ids, for Gson; all
 * five values are required.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomLinkerJumpSeatParam(
    @SerializedName("isActive")
    var isActive: Boolean,
    @SerializedName("operatorUid")
    var operatorUid: Long,
    @SerializedName("seatIndexAfter")
    var seatIndexAfter: Int,
    @SerializedName("seatIndexBefore")
    var seatIndexBefore: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
