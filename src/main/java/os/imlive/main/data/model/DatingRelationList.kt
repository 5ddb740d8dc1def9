/*
 * Bundles a nullable list of DatingRelationFilter entries with two Long values and an optional
 * notice string, read from JSON by Gson and passed between Android components as a Parcelable.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DatingRelationList(
    @SerializedName("list")
    var list: List<DatingRelationFilter>? = arrayListOf(),
    @SerializedName("mustNeedExp")
    var mustNeedExp: Long,
    @SerializedName("heartbeatValue")
    var heartbeatValue: Long,
    @SerializedName("notice")
    var notice: String?
) : Parcelable
