/*
 * Immutable Parcelable value holder in which every reference field may be null, while the Boolean
 * and Int fields always carry a value.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CallAccept(
    val agoraChannelToken: AgoraChannelToken?,
    val anchorHeadUrl: String?,
    val chargeConfigInfos: List<ChargeConfigInfo>?,
    val firstLine: Boolean,
    val heartbeatLineInfo: HeartbeatLineInfo?,
    val lineDuration: Int,
    val originPrice: Int,
    val price: Int,
    val tips: String?,
    val userHeadUrl: String?,
    val waitDurationSecond: Int
) : Parcelable
