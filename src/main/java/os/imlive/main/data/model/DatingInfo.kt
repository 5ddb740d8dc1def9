/*
 * Dating state: current step, heartbeat value, remaining seconds, and the left and right users
 * with their relation names.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DatingInfo(
    var datingStep: Int,
    val heartbeatValue: Long,
    val remainSeconds: Int,
    val leftUser: UserBase?,
    val rightUser: UserBase?,
    var assistanceSwitch: Boolean? = false,
    var type: Int = 2,
    var leftRelationName: String? = "",
    var rightRelationName: String? = ""
): Parcelable, Serializable {
}
