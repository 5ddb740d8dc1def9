/*
 * As a data class, equals, hashCode and copy cover all three fields; body and msgChatId are
 * nullable but default to empty.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class SendMsgParam(
    @SerializedName("body")
    var body: String? = "",
    @SerializedName("msgChatId")
    var msgChatId: String? = "",
    @SerializedName("tid")
    var tid: Long = 0L
)
