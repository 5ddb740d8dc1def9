package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 触发红包IM
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AppRedpackTriggerIM (
    //红包id
    @SerializedName("redPackId")
    var redPackId: Long = 0,
    //红包类型
    @SerializedName("type")
    var type: Int = 0,
    //等待秒数
    @SerializedName("waitSeconds")
    var waitSeconds: Long = 0,
    //特效图片
    @SerializedName("headUrl")
    var headUrl: String = "",
    //红包数目
    @SerializedName("validRepackNum")
    var validRepackNum: Int = 0
) : Parcelable
