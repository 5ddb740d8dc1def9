/*
 * Pairs an optional user with point and score totals, made parcelable through @Parcelize.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixScuffleScore(
    var point: Long = 0,
    var score: Long = 0,
    var user: UserBase? = null
) : Parcelable
