/*
 * Holds a red packet result: a hasThank flag, false by default, and an optional prize.
 */
package os.imlive.main.data.http.param

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RedPacketResultInfo(
    @SerializedName("hasThank")
    var hasThank: Boolean = false,
    @SerializedName("prize")
    var prize: RedpackPrizeVo?=null

    ): Parcelable
