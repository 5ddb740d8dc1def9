/*
 * One queued user; every field has a default, and only waitSecond can change after construction.
 */
package os.imlive.main.data.model

data class CallQueue(
  val matchTime : Long = 0, //排队开始时间毫秒
  val userHead : String = "",
  val userId : Long = 0, //用户id
  val userName : String = "", //用户名
  var waitSecond : Int = 0, //排队等待时间 秒
)
