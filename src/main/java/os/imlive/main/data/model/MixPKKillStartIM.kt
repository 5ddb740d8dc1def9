/*
 * Parcelable JSON model for a kill-moment event, holding its type, status code, seconds left until
 * the kill succeeds, and trigger value; at its end, whether it ended, the result, its icons and message.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The numbers and flags are non-null and default to 0 and false. The two counters are Long, so large JSON numbers fit
 * without Int overflow.
 */
@Parcelize
data class MixPKKillStartIM(
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("killMomentStatus")
    var killMomentStatus: Int = 0,
    @SerializedName("remainSecondToSuccessKill")
    var remainSecondToSuccessKill: Long = 0,
    @SerializedName("triggerKillMomentValue")
    var triggerKillMomentValue: Long = 0,
    @SerializedName("killMomentEnd")
    var killMomentEnd: Boolean = false,
    @SerializedName("result")
    var result: Int = 0,
    @SerializedName("killMomentIcon")
    var killMomentIcon: String? = "",
    @SerializedName("killMomentSeatIcon")
    var killMomentSeatIcon: String? = "",
    @SerializedName("message")
    var message: String? = "",
) :
    Parcelable
