package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * {
 *     "open": true,
 *     "unRoomId": 326704
 * }
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomCrossFightSilenceIM(
    @SerializedName("open")
    var open: Boolean = false,
    @SerializedName("unRoomId")
    var unRoomId: Long = 0L,
) : Parcelable
