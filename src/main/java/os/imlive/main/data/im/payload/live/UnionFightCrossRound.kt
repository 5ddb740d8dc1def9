package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *连环赛轮战
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionFightCrossRound(
  /**该场次结束的绝对时间戳*/
  val periodEndTime: Long,
  /**该场次结束的相对时间戳*/
  val remainSecond: Int,

  /**自己本方对战人员信息*/
  val selfFightAnchor: UnionPKFightAnchor,
  /**自己的对方输送人员*/
  val selfLoseUuids: List<Long>,

  /**目标方对战人员信息*/
  val targetFightAnchor: UnionPKFightAnchor,
  /**发送的是自己的对方uuid*/
  val targetLoseUuids: List<Long>,
) : Parcelable
