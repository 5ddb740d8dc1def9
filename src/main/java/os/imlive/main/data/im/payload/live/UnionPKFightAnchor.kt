/*
 * Describes one anchor in a union PK fight: score, result flags, display options and nested
 * anchors. Parcelize generates the Parcelable code from the constructor properties.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Because anchorList holds the same type, parceling an anchor also parcels every nested anchor.
 * The nullable strings default to empty rather than null.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKFightAnchor(
    var head: String? = "",
    var headWearUrl: String? = "",
    var lose: Boolean = false,
    var name: String? = "",
    var score: Long = 0,
    var uid: Long = 0,
    var micClose: Boolean = false,
    var follow: Boolean=false,
    var isSelf: Boolean=false,
    var mini: Boolean=false,
    var rank: Int = 0,
    var showStyle: Int = 0,
    var winTeamId: String?="",
    var winUnionId: Long = 0,
    var anchorList: List<UnionPKFightAnchor>? = null,
    var volume: Int = -1
) : Parcelable {

    // anchorList and volume are left out of the text form
    override fun toString(): String {
        // This replaces the data class's generated toString, so printing an anchor never walks its
        // nested anchors.
        return "UnionPKFightAnchor(head=$head, headWearUrl=$headWearUrl, lose=$lose, name=$name, " +
                "score=$score, uid=$uid, micClose=$micClose, follow=$follow, isSelf=$isSelf, " +
                "mini=$mini, rank=$rank, showStyle=$showStyle, winTeamId=$winTeamId, " +
                "winUnionId=$winUnionId)"
    }
}
