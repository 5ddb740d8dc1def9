package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 *
 * @desc : 房间内 跨房连线 加时
 *
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class RoomCrossFightAddTimeIM(
    @SerializedName("remainTime") var remainTime: Int = 0
) : Parcelable
