/*
 * Parcelable holder for PK fight results: self and target anchor lists, user fights and an integer
 * result.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every constructor property is written to the Parcel, and result defaults to 0.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKTeamResultModel(
    var selfFightAnchorList: MutableList<UnionPKFightAnchor>? = mutableListOf(),
    var targetFightAnchorList: MutableList<UnionPKFightAnchor>? = mutableListOf(),
    var userFightList: MutableList<UnionPKFightUser>? = mutableListOf(),
    var result: Int = 0
) : Parcelable
