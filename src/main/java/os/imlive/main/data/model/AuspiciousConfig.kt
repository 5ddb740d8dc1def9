/*
 * Parcelable holder of four nullable strings, all required at construction with no defaults.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AuspiciousConfig(
    val bgUrl: String?,
    val iconUrl: String?,
    val color: String?,
    val dynamicUrl: String?
) : Parcelable
