package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 连麦列表
 * */
class CooperationPartnerItem(
    @SerializedName("index")
    var index: Int = 0,
    @SerializedName("juniorTask")
    var juniorNum: Long = 0L,
    @SerializedName("middleTask")
    var middleNum: Long = 0L,
    @SerializedName("randomTask")
    var randomNum: Long = 0L,
    @SerializedName("seniorTask")
    var seniorNum: Long = 0L,
    @SerializedName("user")
    var user: UserBase? = null,
    @SerializedName("isInvite")
    var isInvite: Boolean = false
)
