package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 连麦任务ID
 */
class CooperationTid(
    @SerializedName("tid")
    var tid: Long = 0L
)
