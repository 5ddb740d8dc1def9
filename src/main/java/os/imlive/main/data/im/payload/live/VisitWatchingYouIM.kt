package os.imlive.main.data.im.payload.live

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 获取主播见谁访问过了
 */
@Parcelize
data class VisitWatchingYouIM(
    @SerializedName("text") var text: String? = "",
    @SerializedName("times") var times: Int = 0//次数

) : Parcelable
