package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** 邀请详情 */
data class InviteDetails(
    @SerializedName("grade")
    var grade: RoomCrossFightGrade? = null,
    @SerializedName("pkId")
    var pkId: String? = "",
    @SerializedName("userInfo")
    var userInfo: UserBase? = null
)
