package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * 内容审核
 */
class AuditResourceParam(
    @SerializedName(value = "content")
    var content: String = "",
    @SerializedName(value = "tid")
    var tid: Long = 0,
    @SerializedName(value = "type")
    var type: String = ""
)
