/*
 * Mix-fight score update: the current score of each side.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixFightScoreIM(
    @SerializedName("pkId")
    var pkId: String? = "",
    @SerializedName("selfScore")
    var selfScore: Long? = 0L,
    @SerializedName("targetScore")
    var targetScore: Long? = 0L
) : Parcelable
