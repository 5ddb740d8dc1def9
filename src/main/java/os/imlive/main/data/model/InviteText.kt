package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** 邀请文案 */
class InviteText(
    @SerializedName("text")
    var text: String,                                 // 文案
    @SerializedName("isBreak")
    var isBreak: Boolean,
    @SerializedName("inviteeUid")
    var inviteeUid: Int                               // 被邀请者ID
)
