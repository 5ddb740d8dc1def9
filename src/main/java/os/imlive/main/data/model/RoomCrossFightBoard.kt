/*
 * Carries one cross-room fight's live state as read from JSON: seconds left, each side's score,
 * supporter count and ranked members, the target room's seats and mic state, and an Agora channel
 * token for the other room.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import os.imlive.main.data.im.payload.live.RoomCrossFightRankMembers
import os.imlive.main.data.im.payload.live.TargetRoomSeatList

/**
 * Lists default to empty and the counters to 0, but their types are nullable, so JSON can still
 * set them to null and readers must check them before use.
 */
data class RoomCrossFightBoard constructor(
    @SerializedName("remainSecond")
    var remainSecond: Int = 0,
    @SerializedName("targetMicShow")
    var targetMicShow: Boolean = false,
    @SerializedName("targetRoomSeatList")
    var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = arrayListOf(),
    @SerializedName("targetUnRoomId")
    var targetUnRoomId: Long = 0,
    @SerializedName("destAgoraChannelToken")
    var destAgoraChannelToken: AgoraChannelToken? = null,

    @SerializedName("micSilence")
    var micSilence: Boolean = false,
    //对方声音是否关闭
    @SerializedName("targetMicSilence")
    var targetMicSilence: Boolean = false,
    @SerializedName("period")
    var period: Int = 0,
    @SerializedName("selfRankMembers")
    var selfRankMembers: ArrayList<RoomCrossFightRankMembers>? = arrayListOf(),
    @SerializedName("selfScore")
    var selfScore: Long? = 0,
    @SerializedName("selfSupportNum")
    var selfSupportNum: Long? = 0,
    @SerializedName("targetRankMembers")
    var targetRankMembers: ArrayList<RoomCrossFightRankMembers>? = arrayListOf(),
    @SerializedName("targetScore")
    var targetScore: Long? = 0,
    @SerializedName("targetSupportNum")
    var targetSupportNum: Long? = 0,
    @SerializedName("winUuid")
    var winUuid: Long? = 0
)
