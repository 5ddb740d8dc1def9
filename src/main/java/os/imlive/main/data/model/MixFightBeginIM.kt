/*
 * Holds the payload for the start of a mixed fight between a self side and a target side, mapped
 * from JSON by Gson and passed between Android components as a Parcelable. Most fields come in
 * self/target pairs (module, user, grade, score), and toFightAnchor turns one side of the pair
 * into a FightAnchor.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.http.param.FightAnchor
import os.imlive.main.data.http.param.KillMomentInfo
import os.imlive.main.data.im.payload.live.ContentStyle

@Parcelize
data class MixFightBeginIM(
    @SerializedName("selfModuleType")
    var selfModuleType: String? = "",
    @SerializedName("selfUnModuleId")
    var selfUnModuleId: Long? = 0L,
    @SerializedName("targetModuleType")
    var targetModuleType: String? = "",
    @SerializedName("targetUnModuleId")
    var targetUnModuleId: Long? = 0L,


    @SerializedName("srcAgoraChannelToken")
    var srcAgoraChannelToken: AgoraChannelToken? = null,
    @SerializedName("destAgoraChannelToken")
    var destAgoraChannelToken: AgoraChannelToken? = null,

    @SerializedName("killMomentAnimation")
    var killMomentAnimation: String? = "",
    @SerializedName("killMomentIcon")
    var killMomentIcon: String? = "",
    @SerializedName("killMomentSeatIcon")
    var killMomentSeatIcon: String? = "",
    @SerializedName("period")
    var period: Int? = 1,
    var result: Int? = 0,
    @SerializedName("periodEndTime")
    var periodEndTime: Long? = 0L,


    @SerializedName("pkId")
    var pkId: String? = "",

    @SerializedName("remainSecond")
    var remainSecond: Int? = 0,

    @SerializedName("selfUserInfo")
    var selfUserInfo: UserBase? = null,
    @SerializedName("targetUserInfo")
    var targetUserInfo: UserBase? = null,

    @SerializedName("selfFightGrade")
    var selfFightGrade: FightGrade? = null,
    @SerializedName("targetFightGrade")
    var targetFightGrade: FightGrade? = null,

    @SerializedName("targetCallUserList")
    var targetCallUserList: List<LinkVoiceWindow>? = null,
    @SerializedName("targetManagerInfo")
    var targetManagerInfo: LinkVoiceWindow? = null,

    // 内容样式
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,

    var selfScore: Long? = 0L,
    var targetScore: Long? = 0L,

    var killMomentInfo: KillMomentInfo? = null,
    var mvpUserBase: UserBase? = null,

    var criticalMomentRemainSecond: Int = 0,
    var criticalMomentTips: String? = "",
    var duringCriticalMoment: Boolean = false,

    var text: String? = "",

    ) : Parcelable {
    // Picks grade and user info from the same side, chosen by isSelf, so the two never mix. For
    // example, isSelf = false yields targetFightGrade and targetUserInfo, and stores false in the
    // anchor's self flag.
    fun toFightAnchor(isSelf: Boolean, module: String?, unModuleId: Long?): FightAnchor {
        // The literal false and -1 are fixed for both sides. The module type and module id are
        // passed through unchanged, nulls included.
        return FightAnchor(
            if (isSelf) selfFightGrade else targetFightGrade,
            false,
            if (isSelf) selfUserInfo else targetUserInfo,
            -1,
            isSelf,
            module = module,
            unModuleId = unModuleId,
        )
    }
}
