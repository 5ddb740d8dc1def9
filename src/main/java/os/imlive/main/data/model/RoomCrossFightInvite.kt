/*
 * Gson model for a cross-room fight invitation: the target room's seats and mic flag, token
 * objects for the source and destination channels, a PK id and the countdown for accepting.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName
import os.imlive.main.data.im.payload.live.TargetRoomSeatList

/**
 * The two token fields have no defaults, so callers must pass both; the other fields fall back to
 * false, empty or zero.
 */
data class RoomCrossFightInvite(
    @SerializedName("targetMicShow")
    var targetMicShow: Boolean = false,
    @SerializedName("targetRoomSeatList")
    var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = arrayListOf(),
    @SerializedName("targetUnRoomId")
    var targetUnRoomId: Long = 0L,
    @SerializedName("srcAgoraChannelToken")
    var srcAgoraChannelToken: AgoraChannelToken,
    @SerializedName("destAgoraChannelToken")
    var destAgoraChannelToken: AgoraChannelToken,
    //PK ID
    @SerializedName("pkId")
    var pkId: String? = "",
    //等待接受邀请倒计时
    @SerializedName("waitInviteDuration")
    var waitInviteDuration: Int? = 0,
)
