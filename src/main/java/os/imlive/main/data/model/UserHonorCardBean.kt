/*
 * Parcelable honor card data: display texts, a background resource id and an optional list of
 * top-three head strings.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds parceling from the constructor properties; the head list starts empty but may
 * be null.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class UserHonorCardBean(
    var type: Int = 1, // 卡类型
    var top: String = "",  // 排列在最上方的信息
    var bottom: String = "", // 排列在最下方的信息
    var resId: Int = 0,  // 当前卡背景
    var giftReceiveRankTop3Head : List<String>? = arrayListOf()
) : Parcelable
