/*
 * Gson-mapped, parcelable record of one cooperation task award: icon, prize text, task level and
 * task name, with nullable strings defaulting to empty.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CooperateAwardInfo(
    @SerializedName("iconUrl")
    var iconUrl: String? = "",
    @SerializedName("prizeDesc")
    var prizeDesc: String? = "",
    @SerializedName("taskLevel")
    var taskLevel: Int = 0,
    @SerializedName("taskName")
    var taskName: String? = ""
): Parcelable
