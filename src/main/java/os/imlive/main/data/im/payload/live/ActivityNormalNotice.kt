/*
 * Parcelable wrapper around a nullable list of ActivitySubMsg entries; @Parcelize generates the
 * Parcel code, so the lint check on the missing creator is suppressed.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ActivityNormalNotice(
    val msgList: List<ActivitySubMsg>?
) : Parcelable
