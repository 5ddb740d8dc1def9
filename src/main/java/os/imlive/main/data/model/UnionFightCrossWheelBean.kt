/*
 * Holds one cross-room union fight snapshot: channel tokens for both sides, period timing, each
 * side's anchors and score, and the opposing room's manager and callers. Period, timing and
 * target-manager fields are var, so they can change in place while the rest stays fixed.
 */
package os.imlive.main.data.model

import java.util.ArrayList

import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.ui.live.widget.voice.RoomDynamicAnimation

/**
 * Only the two tokens, pkId and the two single anchor details have no defaults, so they must
 * always be passed. The anchor lists may be null, but targetCallUserInfoList starts as an empty
 * list. As a data class, its equality compares every field, including the mutable ones.
 */
data class UnionFightCrossWheelBean(
    val destAgoraChannelToken: AgoraChannelToken,
    val srcAgoraChannelToken: AgoraChannelToken,
    var period: Int = 0,
    var periodEndTime: Long = 0,
    val pkId: String,
    var remainSecond: Int = 0,
    val selfAnchorDetail: UnionPKFightAnchor,
    val selfAnchorDetailList: List<UnionPKFightAnchor>?,
    val targetAnchorDetail: UnionPKFightAnchor,//跨房对的信息
    val targetAnchorDetailList: List<UnionPKFightAnchor>?,//跨房对的信息
    val selfScore: Long = 0L,
    val selfUnLiveId: Long = 0L,
    val targetScore: Long = 0L,
    val targetUnLiveId: Long = 0L,
    val winUnLiveId: Long = 0L,//当期胜利方
    var targetManagerInfo: UserBase? = null,
    var targetManagerMuteMic: Boolean = false,
    var targetManagerVolume: Int = 0,
    var targetCallUserInfoList: List<ULiveVoiceCallUserInfo>? = ArrayList(),
    var targetManagerAnimation: RoomDynamicAnimation? = null
)
