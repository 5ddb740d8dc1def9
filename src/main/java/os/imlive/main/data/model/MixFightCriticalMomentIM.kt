/*
 * Mix-fight critical-moment notice: the seconds left and the text shown on the timer (maxText).
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixFightCriticalMomentIM(
    @SerializedName("remainSecond")
    var remainSecond: Int? = 0,
    @SerializedName("maxText")
    var maxText: String? = ""
) : Parcelable
