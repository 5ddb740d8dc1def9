/*
 * Holds a scuffle result message as a Parcelable value: anchor and user rankings, joined and
 * losing IDs, and the period's end time and remaining seconds.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so an instance can be built with no arguments; lists are nullable
 * but start empty.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKScuffleResultIM(
    var anchorRankList: List<UnionPKFightAnchor>? = mutableListOf(),
    var enterInteractPeriod: Boolean = false,
    var joinFightUuids: List<Long>? = mutableListOf(),
    var loseUuids: List<Long>? = mutableListOf(),
    var periodEndTime: Long = 0L,
    var pkId: String? = "",
    var remainSecond: Int = 0,
    var userRankList: List<UnionPKFightUser>? = mutableListOf(),
) : Parcelable
