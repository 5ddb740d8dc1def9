/*
 * Parcelable holder for a team PK outcome: each team's anchor fight list and score,
 * interaction-period timing, per-user fight details and the winning team id.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKTeamResultIM(
    var blueTeamFightInfos: MutableList<UnionPKFightAnchor>? = mutableListOf(),
    var blueTeamScore: Long = 0,
    var enterInteractPeriod: Boolean = false,
    var periodEndTime: Long = 0,
    var pkId: String? = "",
    var redTeamFightInfos: MutableList<UnionPKFightAnchor>? = mutableListOf(),
    var redTeamScore: Long = 0,
    var remainSecond: Int = 0,
    var userFightDetails: MutableList<UnionPKFightUser>? = mutableListOf(),
    var winTeamId: String? = ""
) : Parcelable
