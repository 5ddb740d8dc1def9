package os.imlive.main.data.im.payload.live

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 *
 * @desc : 遮罩
 *
 */
@Parcelize
data class MaskIM(
    var maskImage: String? = "",
    var maskReason: String? = "",
    var remainSecond: Int = 0,
    var triggerAnchorId: Long = 0L,
    var userShowText: String? = ""
): Parcelable
