/*
 * Describes a cooperation task stage as Gson decodes it. remainTime is an Int while taskScore is a
 * Long, and absent keys keep their defaults.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class CooperateStartIM(
  /**
   * 距离任务完成剩余时间
   */
  @SerializedName("remainTime")
  var remainTime: Int = 0,

  /**
   * 任务阶段等级
   */
  @SerializedName("taskLevel")
  var taskLevel: Int = 0,

  /**
   * 任务阶段名称
   */
  @SerializedName("taskName")
  var taskName: String? = "",

  /**
   * 任务基础得分
   */
  @SerializedName("taskScore")
  var taskScore: Long = 0
)
