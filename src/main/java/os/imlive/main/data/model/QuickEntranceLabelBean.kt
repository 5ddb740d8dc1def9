/*
 * Parcelable quick-entrance label read by Gson from entranceCover, entranceId and entranceName.
 * Missing keys leave empty strings or id 0.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class QuickEntranceLabelBean(
    @SerializedName("entranceCover")
    var entranceCover: String = "",
    @SerializedName("entranceId")
    var entranceId: Int = 0,
    @SerializedName("entranceName")
    var entranceName: String = ""
) : Parcelable
