/*
 * Carries a mix fight's critical-moment data, parsed from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.im.payload.live.ContentStyle

/**
 * All fields are nullable despite their false, 0 and empty defaults, so readers must still handle
 * null.
 */
@Parcelize
data class MixCriticalMomentIM(
    @SerializedName("enterCriticalMoment")
    var enterCriticalMoment: Boolean? = false,
    @SerializedName("remainSecond")
    var remainSecond: Int? = 0,
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
) : Parcelable
