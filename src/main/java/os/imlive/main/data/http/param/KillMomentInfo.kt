/*
 * Kill-moment state as five nullable fields with no defaults, so readers must handle nulls.
 */
package os.imlive.main.data.http.param

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class KillMomentInfo(
  val killMomentEnd: Boolean?,
  val killMomentStatus: Int?,
  val remainSecondToEnterKillMoment: Long?,
  val remainSecondToSuccessKill: Long?,
  val triggerKillMomentValue: Long?
):Parcelable
