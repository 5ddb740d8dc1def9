/*
 * Carries a required knock flag with optional list text, and can be parceled or turned into JSON.
 */
package os.imlive.main.data.im.payload.chat

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

//ノック系
@Parcelize
data class ChatUserKnock(
    @SerializedName("knock")
    var knock: Boolean,
    @SerializedName("textInList")
    var textInList: String? = ""

) : Parcelable {

    fun toJson(): String {

        // Output keys come from the @SerializedName values.
        return Gson().toJson(this)
    }
}
