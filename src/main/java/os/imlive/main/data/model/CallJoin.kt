/*
 * Carries the join-side call data; unlike CallInvite, toneCardCoverUrl and userHeadUrl are
 * non-null here.
 */
package os.imlive.main.data.model

data class CallJoin(
  val chargeConfigInfos : List<ChargeConfigInfo>?,
  val originPrice : Int ,
  val price : Int,
  val toneCardCoverUrl : String, //等待接单 铃声 头像
  val toneId : Long,
  val userHeadUrl : String ,
  val waitDurationSecond : Int , //等待接单 时长,秒
)
