/*
 * Holds one chat expression payload and renders it as JSON with Gson; type has no default, so
 * every caller must pass it.
 */
package os.imlive.main.data.im.payload.chat

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 聊天表情
 */
class ChatExpression(
    @SerializedName("dynamicImage")
    var dynamicImage: String? = "",
    @SerializedName("dynamicName")
    var dynamicName: String? = "",
    @SerializedName("dynamicTime")
    var dynamicTime: Long = 0,
    @SerializedName("randomResult")
    var randomResult: String? = "",
    @SerializedName("staticImage")
    var staticImage: String? = "",
    @SerializedName("type")
    var type: Int
) {
    /**
     * JSON keys come from the SerializedName annotations, and a default Gson drops null fields
     * from the output.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
