/*
 * Mix-fight (cross-room interaction) message used for the fight result, the score updates, the
 * MVP and the end: scores and the score just added on each side, the result (which side won),
 * the streak grades and icons, the kill-moment state and seat icon, the remaining seconds of the
 * interaction period, and the MVP users. Parsed from JSON by Gson and passed between components as a Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.im.payload.live.ContentStyle

@Parcelize
data class MixFightResultIM(
    @SerializedName("pkId")
    var pkId: String? = "",
    @SerializedName("result")
    var result: Int? = 0,
    @SerializedName("selfScore")
    var selfScore: Long? = 0L,
    @SerializedName("targetScore")
    var targetScore: Long? = 0L,
    @SerializedName("selfAddScore")
    var selfAddScore: Long? = 0L,
    @SerializedName("targetAddScore")
    var targetAddScore: Long? = 0L,
    @SerializedName("selfFightGrade")
    var selfFightGrade: FightGrade? = null,
    @SerializedName("targetFightGrade")
    var targetFightGrade: FightGrade? = null,
    @SerializedName("killFlag")
    var killFlag: Boolean? = false,
    @SerializedName("killMomentIcon")
    var killMomentIcon: String? = "",
    @SerializedName("remainSecondToSuccessKill")
    var remainSecondToSuccessKill: Long? = 0L,
    @SerializedName("triggerKillMomentValue")
    var triggerKillMomentValue: Long? = 0L,
    @SerializedName("enterInteractPeriod")
    var enterInteractPeriod: Boolean? = false,
    @SerializedName("remainSecond")
    var remainSecond: Int? = 0,
    @SerializedName("mvpUserList")
    val mvpUserList: List<MvpUser>? = null,
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
    @SerializedName("selfStreakIcon")
    var selfStreakIcon: String? = "",
    @SerializedName("targetStreakIcon")
    var targetStreakIcon: String? = "",
    @SerializedName("killMomentSeatIcon")
    var killMomentSeatIcon: String? = ""
) : Parcelable {

    /**
     * One MVP of the fight.
     */
    @Parcelize
    data class MvpUser(
        @SerializedName("uid")
        var uid: Long? = 0L,
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("avatar")
        var avatar: String? = "",
        @SerializedName("score")
        var score: Long? = 0L
    ) : Parcelable
}
