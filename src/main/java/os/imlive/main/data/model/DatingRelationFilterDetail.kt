/*
 * Holds one entry with an experience range (expMin and expMax), an integer level and a title, read
 * from JSON by Gson and passed between Android components as a Parcelable.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DatingRelationFilterDetail(
    @SerializedName("expMax")
    var expMax: Long,
    @SerializedName("expMin")
    var expMin: Long,
    @SerializedName("level")
    var level: Int,
    @SerializedName("title")
    var title: String
) : Parcelable
