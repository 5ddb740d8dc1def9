/*
 * Parcelable JSON model for a kill-moment event, holding its type, status code, seconds left until
 * the kill succeeds, and trigger value.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is non-null and defaults to 0. The two counters are Long, so large JSON numbers fit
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
) :
    Parcelable
