package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** 邀请消息模型 */
class InviteIM(
    @SerializedName("head")
    var head: String,
    @SerializedName("juniorTask")
    var juniorNum: Int,
    @SerializedName("middleTask")
    var middleNum: Int,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("randomTask")
    var randomNum: Int,
    @SerializedName("seniorTask")
    var seniorNum: Int,
    @SerializedName("taskLevel")
    var taskLevel: Int,
    @SerializedName("taskName")
    var taskName: String,
    @SerializedName("inviterUid")
    var inviterUid: Long = 0L                         // 邀请者ID
)
