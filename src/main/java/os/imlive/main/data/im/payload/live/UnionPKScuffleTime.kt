/*
 * Parcelable timing payload that pairs a period end time and remaining seconds with a tips string.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKScuffleTime(
    var periodEndTime: Long = 0L,
    var remainSecond: Int = 0,
    var tips: String? = ""
) : Parcelable
