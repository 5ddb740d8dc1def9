/*
 * Holds an interaction entry's head, icon and newIcon strings and an integer type, mapped by Gson
 * and passed as a Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The string fields default to empty but may still hold null, and type has no default, so it must
 * always be given.
 */
@Parcelize
data class InteractInfo(
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("icon")
    var icon: String? = "",
    @SerializedName("newIcon")
    var newIcon: String? = "",
    @SerializedName("type")
    var type: Int,

) : Parcelable
