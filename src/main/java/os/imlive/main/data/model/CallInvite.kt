/*
 * Immutable invite data pairing anchor and user avatars with charge tiers, per-minute prices, call
 * length and the wait for acceptance.
 */
package os.imlive.main.data.model

data class CallInvite(
  val anchorHeadUrl : String? ,
  val chargeConfigInfos : List<ChargeConfigInfo>?,
  val firstLine : Boolean ,
  val lineDuration : Int , //通话 时长
  val originPrice : Int , //日常价(每分钟交易豆)
  val price : Int , //接单价(每分钟交易豆)
  val userHeadUrl : String?, //用户的头像
  val waitDurationSecond : Int , //等待接单 时长,秒
  val anchorName : String?
)
