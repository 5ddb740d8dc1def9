/*
 * Carries a per-round scuffle result (losing IDs, period end time, remaining seconds, pkId) that
 * can be passed as a Parcelable.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKScuffleResultRoundIM(
    var loseUuids: List<Long>? = mutableListOf(),
    var periodEndTime: Long = 0L,
    var pkId: String? = "",
    var remainSecond: Int = 0,
) : Parcelable
