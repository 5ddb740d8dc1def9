/*
 * Gift record of id, icon URL and name, read from JSON by Gson and handed between components as a
 * Parcelable.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class SourceGift(
    @SerializedName("gid")
    var gid: Int,
    @SerializedName("iconUrl")
    var iconUrl: String,
    @SerializedName("name")
    var name: String
) : Parcelable
