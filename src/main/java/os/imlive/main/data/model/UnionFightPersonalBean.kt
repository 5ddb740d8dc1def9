/*
 * Holds one personal union PK round: the anchor lists, the round number and its timing, keyed by
 * pkId.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.UnionPKFightAnchor

/**
 * Only period and the two time fields are var and default to 0.
 */
data class UnionFightPersonalBean (
    val anchorFightDetailList: List<UnionPKFightAnchor>?, //主播PK数据
    var period: Int = 0, // 1   1:第一轮，2:第二轮，3:第三轮
    val anchorFightDetails: List<UnionPKFightAnchor>?, //主播PK数据
    var periodEndTime: Long = 0, // 1632814407636
    val pkId: String, // 46049
    var remainSecond: Int = 0, // 286,相对PKStartTime
)
