/*
 * Holds the head and name fields of a mix fight's first sender, mapped from JSON by Gson and
 * Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixFightFirstSendIM(
    @SerializedName("userHead")
    var userHead: String? = "",
    @SerializedName("userName")
    var userName: String? = ""
) : Parcelable
