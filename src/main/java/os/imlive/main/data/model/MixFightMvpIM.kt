/*
 * Holds a mix fight's MVP user and text, parsed from JSON by Gson and passed between components as
 * a Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveUser

@Parcelize
data class MixFightMvpIM(
    @SerializedName("mvpUser")
    var mvpUser: RewardUserInfo? = null,
    @SerializedName("mvpText")
    var mvpText: String? = null,
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
    var user: LiveUser? = null,
) : Parcelable
