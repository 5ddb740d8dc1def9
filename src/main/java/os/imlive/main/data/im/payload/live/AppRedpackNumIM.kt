package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 红包数量IM
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AppRedpackNumIM(
    //剩余数
    @SerializedName("validRepackNum")
    var validRepackNum: Int = 0
) : Parcelable
