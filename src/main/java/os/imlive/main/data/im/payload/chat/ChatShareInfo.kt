/*
 * Holds the details of content shared in a chat message, is Parcelable so it can pass through
 * Android bundles and intents, and can be converted to JSON. Every field except shareType is
 * nullable and defaults to null.
 */
package os.imlive.main.data.im.payload.chat

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * General：内容分享
 */
@Parcelize
data class ChatShareInfo
(
    //列表标题
    @SerializedName("textInList") 
    var textInList: String? = null,
    //封面
    @SerializedName("coverUrl") 
    var coverUrl: String? = null,
    //热度
    @SerializedName("hotValue") 
    var hotValue: Long? = null,
    // 业务自定义的类型
    @SerializedName("moduleType")
    var moduleType : String? = null,
    @SerializedName("shareUnModuleId")
    var shareUnModuleId: Long? = null,
    // 动态id
    @SerializedName("momentId")
    var momentId: Long? = null,
    // 视频封面
    @SerializedName("momentVideoCover")
    var momentVideoCover: String? = null,
    @SerializedName("shareType") 
    var shareType: Int = 0,
) : Parcelable {
    // A default Gson omits null fields, so the output holds only the keys that were set, plus
    // shareType.
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
