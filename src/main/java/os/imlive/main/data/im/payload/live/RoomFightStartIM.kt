/*
 * Holds the IM payload that starts a PK. Gson reads it from JSON, and @Parcelize makes it
 * Parcelable.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Fields absent from the JSON keep their defaults: remainTime 0, tips empty, and contentStyle and
 * user null.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomFightStartIM(
    @SerializedName("remainTime")
    var remainTime: Int = 0,
    @SerializedName("tips")
    var tips: String? = "",
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
    @SerializedName("user")
    var user: LiveUser? = null
) : Parcelable
