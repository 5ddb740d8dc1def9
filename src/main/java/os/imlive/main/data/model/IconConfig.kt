/*
 * Describes an icon by url, height and width; Gson fills it from JSON and it can travel between
 * Android components as a Parcelable.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class IconConfig(
    @SerializedName("url")
    var url: String = "",
    @SerializedName("high")
    var high: Int,
    @SerializedName("width")
    var width: Int
) : Parcelable
