/*
 * Gson- and Parcelable-ready model pairing a nullable template name with an integer template type,
 * so it can be passed between Android components.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RoomTemplate(
    @SerializedName("templateName")
    var templateName: String?,
    @SerializedName("templateType")
    var templateType: Int
) : Parcelable
