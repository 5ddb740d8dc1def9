/*
 * Immutable payload for an activity float with its URLs and dwell times, made Parcelable by
 * @Parcelize so it can travel in a Bundle.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ActivityNormalType1(
        val actUrl: String, //H5 url
        val bgUrl: String,//背景图url
        val firstTimeOut: Int,//首次改变位置后的，停留时间
        val timeOut: Int,//停留时间
        val webUrl: String, //点击跳转的webUrl
        val iconUrl: String//动画url
) : Parcelable
