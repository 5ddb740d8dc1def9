package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** 邀请参数 */
class InviteParam(
    @SerializedName("taskLevel")
    var taskLevel: Int = 0,                           // 任务等级
    @SerializedName("tid")
    var tid: Long = 0L
)
