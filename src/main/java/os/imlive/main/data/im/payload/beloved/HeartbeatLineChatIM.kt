/*
 * A Gson-mapped message payload with a type code and two texts, Parcelable so it can be handed
 * between Android components.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Both text fields are nullable, so an explicit JSON null replaces the empty-string default.
 */
@Parcelize
data class HeartbeatLineChatIM (
    @SerializedName("heartbeatLineType")
    var heartbeatLineType: Int = 0,

    @SerializedName("heartbeatLineText")
    var heartbeatLineText: String? = "",

    @SerializedName("textInList")
    var textInList: String? = "",

): Parcelable
