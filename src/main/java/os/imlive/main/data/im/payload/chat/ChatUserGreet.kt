/*
 * Holds a greeting chat payload that Gson fills from JSON by its @SerializedName keys, and that
 * can travel between Android components as a Parcelable. Every property has a default, so the
 * class can be built with no arguments.
 */
package os.imlive.main.data.im.payload.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.model.ChatUser

@Parcelize
data class ChatUserGreet(
    @SerializedName("knockOpen")
    var knockOpen: Boolean = false,
    @SerializedName("seconds")
    var seconds: Int = 0,
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("textInList")
    var textInList: String? = "",
    @SerializedName("imgUrl")
    var imgUrl: String? = "",
    @SerializedName("audioUrl")
    var audioUrl: String? = "",
    @SerializedName("isSayHiMsg")
    var isSayHiMsg: Boolean = false,
    @SerializedName("isAutoSayHiMsg")
    var isAutoSayHiMsg: Boolean = false,
    @SerializedName("fromUser")
    var fromUser: ChatUser? = null,
    @SerializedName("isPop")
    var isPop: Boolean? = false

) : Parcelable
