/*
 * Holds the end-of-fight message for a mix fight, parsed from JSON by Gson and passed between
 * components as a Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.im.payload.live.ContentStyle

@Parcelize
data class MixFightEndIM(
    @SerializedName("pkId")
    var pkId: String? = "",
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
    var text: String? = ""
) : Parcelable
