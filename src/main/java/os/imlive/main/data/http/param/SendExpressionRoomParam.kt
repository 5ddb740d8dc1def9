/*
 * Like SendExpressionParam, but identifies the expression by a Long expressionId instead of an Int
 * hmojiCode.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class SendExpressionRoomParam(
    @SerializedName("expressionId")
    var expressionId: Long,
    @SerializedName("seatIndex")
    var seatIndex: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
