/*
 * Parcelable message that changes the PK mute state of one anchor, found by uid; both fields
 * default to 0.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKMuteIM(
    //主播的uid，不是房管或场控，是主播用户uid
    var anchorId: Long = 0,
    //1:主播禁言pk，0:取消主播禁言pk
    var status: Int = 0
) : Parcelable {
}
