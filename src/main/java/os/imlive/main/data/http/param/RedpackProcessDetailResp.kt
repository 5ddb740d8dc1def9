/*
 * Gson reads this response from JSON: the draw's progress, the prize list, the trigger-gift list
 * and an integer trigger type. It is Parcelable, so it can be put in a Bundle.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

/**
 * Every parameter has a default, so Kotlin creates a no-arg constructor, and missing JSON keys
 * keep empty lists or zero.
 */
@Parcelize
data class RedpackProcessDetailResp(
    @SerializedName("prizeList")
    var prizeList: MutableList<RedpackPrizeVo>? = mutableListOf(),
    //专属红包抽奖进度
    @SerializedName("process")
    var process: Double = 0.0,
    @SerializedName("triggerGift")
    var triggerGift: MutableList<RedpackGiftVo>? = mutableListOf(),
    @SerializedName("triggerType")
    var triggerType: Int = 0
) : Parcelable
