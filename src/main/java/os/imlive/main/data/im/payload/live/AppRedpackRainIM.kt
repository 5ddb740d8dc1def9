package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 红包雨
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AppRedpackRainIM(
    //红包id
    @SerializedName("redPackId")
    var redPackId: Long = 0,
    //等待秒数
    @SerializedName("waitSeconds")
    var waitSeconds: Long? = 0,
    @SerializedName("popoUrl")
    var popoUrl: String? = ""
) : Parcelable
