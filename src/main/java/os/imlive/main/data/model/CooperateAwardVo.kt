/*
 * Immutable parcelable prize entry: icon, description, and a quantity paired with its unit, all
 * non-null.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CooperateAwardVo(
    val iconUrl: String,
    val prizeDesc: String,
    val prizeNum: Int,
    val prizeUnit: String
) : Parcelable
