/*
 * Holds the Gson-mapped reply about an anchor's cross-room fight: its win record, whether a fight
 * is running, the room and the user.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * With every field defaulted, absent keys give null, false or 0, and countDownSeconds is matched
 * by its field name.
 */
data class RoomCrossFightAnchorResp constructor(
    @SerializedName("grade")
    var grade: RoomCrossFightGrade? = null,
    @SerializedName("inCrossFight")
    var inCrossFight: Boolean = false,
    @SerializedName("unRoomId")
    var unRoomId: Long = 0,
    @SerializedName("userInfo")
    var userInfo: UserBase? = null,

    var countDownSeconds:Int =0
)
