/*
 * Parcelable wrapper around a nullable list of string event ids; @Parcelize generates its Parcel
 * implementation, so the missing-creator lint check is suppressed.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ActivityNormalNoticeDel(
    val eventIds: List<String>?
) : Parcelable
