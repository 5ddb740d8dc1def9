/*
 * Gson-serialized expressionId paired with tid; both are required Long values with no defaults.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class SendExpressionLiveParam(
    @SerializedName("expressionId")
    var expressionId: Long,
    @SerializedName("tid")
    var tid: Long
)
