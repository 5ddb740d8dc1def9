package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**连麦上下麦im
 * anchorUuid ： userId上麦下麦员用户ID
 * unLiveId ： linkId
 * upMic ： 上麦下麦标识（0-下麦 1-上麦）
 *
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionAnchorStateIM(
    val anchorUuid: Int,
    val unLiveId: Int,
    val upMic: Boolean,
): Parcelable
