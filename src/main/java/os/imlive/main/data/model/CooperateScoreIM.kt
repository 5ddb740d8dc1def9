/*
 * Carries a cooperation total score with its timestamp; both default to zero when absent.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class CooperateScoreIM(
  /**
   * 总分数
   */
  @SerializedName("totalScore")
  var totalScore: Long = 0L,

  /**
   * 当前时间戳
   */
  @SerializedName("timestamp")
  var timestamp: Long = 0
)
