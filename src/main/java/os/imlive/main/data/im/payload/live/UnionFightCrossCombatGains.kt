package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 连环赛-周期结算
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionFightCrossCombatGains(
  val lose: Long,
  val tie: Long,
  val win: Long,
) : Parcelable
