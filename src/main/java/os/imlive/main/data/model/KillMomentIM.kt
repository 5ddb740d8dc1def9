/*
 * Kill-moment (破冰术) state of a mix fight: status (3 decided), seconds left to succeed, the
 * value that triggers it, whether it ended, the result (winning side), the icons and the message.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KillMomentIM(
    @SerializedName("killMomentStatus")
    var killMomentStatus: Int = 0,
    @SerializedName("remainSecondToSuccessKill")
    var remainSecondToSuccessKill: Long = 0L,
    @SerializedName("triggerKillMomentValue")
    var triggerKillMomentValue: Long = 0L,
    @SerializedName("killMomentEnd")
    var killMomentEnd: Boolean = false,
    @SerializedName("result")
    var result: Int = 0,
    @SerializedName("killMomentIcon")
    var killMomentIcon: String? = "",
    @SerializedName("killMomentSeatIcon")
    var killMomentSeatIcon: String? = "",
    @SerializedName("message")
    var message: String? = ""
) : Parcelable
