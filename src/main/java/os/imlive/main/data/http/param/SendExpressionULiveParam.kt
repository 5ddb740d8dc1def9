/*
 * Gson-serialized expressionId paired with unLiveId rather than with tid or unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class SendExpressionULiveParam(
    @SerializedName("expressionId")
    var expressionId: Long,
    @SerializedName("unLiveId")
    var unLiveId: Long,
)
