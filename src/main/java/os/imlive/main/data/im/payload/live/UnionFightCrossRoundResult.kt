package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 连环赛-轮次结算
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionFightCrossRoundResult(
  /**本轮对战结果*/
  val result: Int,
  /**自己本方对战人员信息*/
  val selfFightAnchor: UnionPKFightUser,
  /**目标本方对战人员信息*/
  val targetFightAnchor: UnionPKFightUser,
) : Parcelable
