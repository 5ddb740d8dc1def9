/*
 * Parcelable pair of catalogCode and way strings, with both required and parceled by code
 * @Parcelize generates.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChargeConfigInfo(
    val catalogCode: String,
    val way: String
) : Parcelable
