/*
 * Holds one recommended user as read from JSON, with each property bound to the key named in its
 * SerializedName annotation, so JSON key spellings such as subScribeRoomInfo must stay as written.
 * The class can also be passed between Android components as a Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and reads every constructor property, so Room, Live and LabelInfo must be types
 * it can parcel.
 */
@Parcelize
data class FriendRecommendUser(
    @SerializedName("age")
        var age: Long = 0,
    @SerializedName("gender")
        var gender: String? = "",
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("headwearUrl")
    var headwearUrl: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("shortId")
        var shortId: Long = 0,
    @SerializedName("subScribeRoomInfo")
        var subScribeRoomInfo: Room? = null,
    @SerializedName("subScribeLiveInfo")
        var subScribeLiveInfo: Live? = null,
    @SerializedName("uid")
        var uid: Long = 0,
    @SerializedName("richLabel")
    var richLabel: LabelInfo?,
    @SerializedName("glamourLabel")
    var glamourLabel: LabelInfo?,
    @SerializedName("vipLabel")
    var vipLabel: LabelInfo?,
    @SerializedName("isHideUser")
    var isHideUser:Boolean? = false
) : Parcelable
