package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 连环赛积分列表
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionFightCrossScore(
  val crossFightType: Int,
  val selfFightScoreList: List<FightScore>?,
  val selfScore: Long,
  val targetFightScoreList: List<FightScore>?,
  val targetScore: Long,
  val timestamp: Long,
) : Parcelable
