package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 邀请连麦信息
 * */
class CooperationInviteInfo(
    @SerializedName("destAgoraChannelToken")
    var destAgoraChannelToken: AgoraChannelToken,
    @SerializedName("srcAgoraChannelToken")
    var srcAgoraChannelToken: AgoraChannelToken,
    @SerializedName("taskInfo")
    var taskInfo: AnchorCooperationItem
)
