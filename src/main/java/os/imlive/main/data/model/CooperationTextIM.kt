package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 连麦任务文本消息
 */
class CooperationTextIM(
    @SerializedName("text")
    var text: String
)
