/*
 * Mix-fight message that the PK round is decided: final scores, the streak icons of both sides,
 * the result (which side won) and the seat icon of a kill-moment win.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixFightPkResultIM(
    @SerializedName("pkId")
    var pkId: String? = "",
    @SerializedName("selfScore")
    var selfScore: Long? = 0L,
    @SerializedName("targetScore")
    var targetScore: Long? = 0L,
    @SerializedName("selfStreakIcon")
    var selfStreakIcon: String? = "",
    @SerializedName("targetStreakIcon")
    var targetStreakIcon: String? = "",
    @SerializedName("result")
    var result: Int? = 0,
    @SerializedName("killMomentSeatIcon")
    var killMomentSeatIcon: String? = ""
) : Parcelable
