/*
 * Carries ranked anchor and user scores plus interaction-period timing; both rank lists are
 * non-null and default to empty.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixScuffleResult(
    var anchorRanks: List<MixScuffleScore> = ArrayList(),
    var enterInteractPeriod: Boolean = false,
    var periodEndTime: Long = 0,
    var remainSecond: Int = 0,
    var userRanks: List<MixScuffleScore> = ArrayList()
) : Parcelable
