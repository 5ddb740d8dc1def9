package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 引导用户送礼消息
 * popoUrl:引导送礼按钮，特效礼物
 * text:需要替换的文案
 * */

@SuppressLint("ParcelCreator")
@Parcelize
data class GuideSendGiftIM(
    @SerializedName("giftCode")
    var giftCode: Long = 0,
    @SerializedName("popoUrl")
    var popoUrl:String? = "",
    @SerializedName("text")
    var text: String? = ""
): Parcelable
