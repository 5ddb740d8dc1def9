/*
 * Models the state of one mixed fight round between the local anchor and an opponent, and converts
 * it into a MixFightBeginIM message. toBeginIM copies most fields across unchanged, reduces each
 * FightAnchor to its user and grade info, and adds an MVP that getMvpUserBase picks from result
 * and the two fighter lists.
 */
package os.imlive.main.data.http.param

import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixFightBeginIM
import os.imlive.main.data.model.UserBase

/**
 * Every field is mutable and has a default, so an instance can be built with any subset of fields
 * set, and the nullable ones may still hold null.
 */
data class MixFightBoard(
    var srcAgoraChannelToken: AgoraChannelToken? = null,//自己的声网token
    var destAgoraChannelToken: AgoraChannelToken? = null,//对手的声网token
    var killMomentInfo: KillMomentInfo? = null,

    var killMomentAnimation: String? = "",
    var killMomentIcon: String? = "",
    var killMomentSeatIcon: String? = "",
    var period: Int? = 0,//轮次
    var result: Int? = 0,//0未决胜负，1主播胜，2对手胜
    var periodEndTime: Long? = 0L, // 本轮本回合结束时间毫秒
    var pkId: String? = "",//本次pkId
    var remainSecond: Int? = 0,// 本轮剩余单位秒
    var selfFightAnchor: FightAnchor? = null,
    var targetFightAnchor: FightAnchor? = null,
    var selfFightUserList: List<FightUser>? = null,
    var targetFightUserList: List<FightUser>? = null,

    var selfModuleType: String? = "",
    var targetModuleType: String? = "",

    var selfUnModuleId: Long? = 0L,
    var targetUnModuleId: Long? = 0L,
    var selfScore: Long? = 0L,
    var targetScore: Long? = 0L,
    var targetCallUserList: List<LinkVoiceWindow>? = null,
    var targetCallUserVolume: Int? = -1,//对手连麦观众声音大小
    var targetManagerInfo: LinkVoiceWindow? = null,
    var criticalMomentRemainSecond: Int = 0, //关键时刻剩余时间
    var criticalMomentTips: String? = "", //关键时刻tips
    var duringCriticalMoment: Boolean = false //是否关键时刻
) {
    /**
     * Neither fighter list is passed on, only the MVP taken from them. A missing selfFightAnchor
     * or targetFightAnchor gives null user and grade values instead of failing.
     */
    fun toBeginIM(): MixFightBeginIM {
        val selfAnchorUserBase = selfFightAnchor?.userInfo
        val targetAnchorUserBase = targetFightAnchor?.userInfo
        val selfGrade = selfFightAnchor?.fightGradeInfo
        val targetGrade = targetFightAnchor?.fightGradeInfo
        val mvpUserBase = getMvpUserBase()
        // Arguments are positional, so their order must match the MixFightBeginIM constructor
        // exactly, and the literal null is always sent in its slot.
        return MixFightBeginIM(
            selfModuleType, selfUnModuleId, targetModuleType, targetUnModuleId, srcAgoraChannelToken,
            destAgoraChannelToken, killMomentAnimation, killMomentIcon, killMomentSeatIcon,
            period,
            result,
            periodEndTime,
            pkId,
            remainSecond,
            selfAnchorUserBase,
            targetAnchorUserBase,
            selfGrade,
            targetGrade,
            targetCallUserList,
            targetManagerInfo,
            null,
            selfScore, targetScore, killMomentInfo, mvpUserBase,
            criticalMomentRemainSecond, criticalMomentTips, duringCriticalMoment
        )
    }

    // MVP is the first fighter of the winning side
    private fun getMvpUserBase(): UserBase? {
        // For example, result 2 with a target list whose first entry has userInfo U returns U.
        // Result 0, null or any other value, or an empty or null list, returns null.
        return when (result) {
            1 -> selfFightUserList?.firstOrNull()?.userInfo
            2 -> targetFightUserList?.firstOrNull()?.userInfo
            else -> null
        }
    }
}
