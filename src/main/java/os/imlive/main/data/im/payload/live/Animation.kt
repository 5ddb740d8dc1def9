/*
 * Carries a parcelable duration and URL pair read from JSON.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Keys missing from the JSON keep the defaults of 0 and an empty string.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Animation(
    @SerializedName("duration")
    var duration: Long = 0,
    @SerializedName("url")
    var url: String? = ""
) : Parcelable {
}
