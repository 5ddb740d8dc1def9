package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 红包雨开关
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AppRedpackSwitchIM(
    //开关
    @SerializedName("open")
    var open: Boolean
) : Parcelable
