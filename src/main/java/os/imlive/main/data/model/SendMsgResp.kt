/*
 * Parcelable response model carrying the chat message id that Gson reads from "chatMsgId".
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so a missing id
 * stays 0.
 */
@Parcelize
data class SendMsgResp(
    @SerializedName("chatMsgId")
    var chatMsgId: Long = 0
) : Parcelable
