/*
 * Gson-serialized hmojiCode, seatIndex and unRoomId; unlike the expressionId variants, the code
 * here is an Int.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class SendExpressionParam(
    @SerializedName("hmojiCode")
    var hmojiCode: Int,
    @SerializedName("seatIndex")
    var seatIndex: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
