/*
 * Holds one red-versus-blue union PK round: each team's anchors, fight data and score, the round
 * timing and winTeamId, keyed by pkId.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.UnionPKFightAnchor

/**
 * joinFightUuids starts as an empty mutable list, yet it is nullable and var, so callers can
 * replace it or clear it.
 */
data class UnionFightTeamBean (
    val blueTeamAnchorList: List<UnionPKFightAnchor>?, //蓝队主播数据
    val redTeamAnchorList: List<UnionPKFightAnchor>?, //红队主播数据
    var period: Int = 0, // 1
    val blueTeamScore: Long = 0, // 0
    val redTeamScore: Long = 0, // 563754
    val blueTeamFightInfos: List<UnionPKFightAnchor>?, //蓝队PK数据
    var joinFightUuids: MutableList<Long>? = mutableListOf(), //在红队或蓝队里内的人选择跟队PK的人,可为空不让用户跟队
    val redTeamFightInfos: List<UnionPKFightAnchor>?, //红队PK数据
    var periodEndTime: Long = 0, // 1632822352947
    val pkId: String, // 53
    var remainSecond: Int = 0, // 292
    val winTeamId: String, // 0
)
