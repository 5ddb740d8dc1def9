/*
 * Gson-mapped gift wall payload with the entry list, lit-up count and rule text. @Parcelize
 * generates the Parcel code. Every field has a default, so a no-argument instance starts with an
 * empty list, zero and an empty rule.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class GiftWallList(
    @SerializedName("infoList")
    var infoList: List<GiftWallListBean>? = ArrayList(),
    // 灯泡个数
    @SerializedName("lightUpNum")
    var lightUpNum: Int = 0,
    @SerializedName("rule")
    var rule: String? = ""
) : Parcelable
