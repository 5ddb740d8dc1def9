/*
 * Describes one chat participant's profile, with each field read from the same-named JSON key
 * through Gson, and can be passed between Android components as a Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and reading, so new constructor properties are carried
 * along automatically.
 */
@Parcelize
class ChatMsgUserBase(
    @SerializedName("age")
    var age: Long = 0L,
    @SerializedName("auspiciousNum")
    var auspiciousNum: Long = 0L,
    @SerializedName("gender")
    var gender: String? = "",
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("shortId")
    var shortId: Long = 0L,
    @SerializedName("uid")
    var uid: Long = 0L,
    @SerializedName("vipLevel")
    var vipLevel: String? = ""
) : Parcelable
