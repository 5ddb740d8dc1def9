/*
 * Gson-mapped team PK score update that holds each side's per-member ULiveFightScore list and its
 * team total, tied to a pkId and a timestamp.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * Either list may be null, so readers must handle a missing side; the totals are separate fields
 * and are not computed from the lists here.
 */
data class ULiveFightTeamScore(
    @SerializedName("blueTeamFightScoreList")
    var blueTeamFightScoreList: List<ULiveFightScore>?,//蓝队PK分数

    @SerializedName("redTeamFightScoreList")
    var redTeamFightScoreList: List<ULiveFightScore>?,//红方PK分数

    @SerializedName("blueTeamScore")
    var blueTeamScore: Long = 0,//蓝队总积分

    @SerializedName("redTeamScore")
    var redTeamScore: Long = 0,//红队总积分

    @SerializedName("pkId")
    var pkId: String,

    @SerializedName("timestamp")
    var timestamp: Long = 0,
)
