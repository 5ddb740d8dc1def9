/*
 * Holds one user's profile decoded from JSON: Gson fills each property from the key in its
 * SerializedName annotation, and Parcelize generates the code that writes the object to a Parcel
 * and rebuilds it, so Android components can pass it along. Every property is a var, so callers
 * can change a decoded object in place.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The JSON key labelInfoList fills mMedalLabels, so changing either name breaks that mapping.
 * Every property has a default, so a no-argument constructor exists and the defaults also apply
 * to keys missing from the JSON.
 */
@Parcelize
data class UserInfoMsg(
        @SerializedName("anchorLevel")          var anchorLevel: Int = 0,
        @SerializedName("anchorLevelIcon")      var anchorLevelIcon: String? = "",
        @SerializedName("anchorLevelLabel")     var anchorLevelLabel: String? = "",
        @SerializedName("auspiciousNum")        var auspiciousNum: Long = 0L,
        @SerializedName("canUseHide")           var canUseHide: Boolean = false,
        @SerializedName("forbidden")            var forbidden: Boolean = false,
        @SerializedName("head")                 var head: String? = "",
        @SerializedName("headwearUrl")          var headwearUrl: String? = "",
        @SerializedName("hideHead")             var hideHead: String? = "",
        @SerializedName("hideName")             var hideName: String? = "",
        @SerializedName("iconUrl")              var iconUrl: String? = "",
        @SerializedName("isHideUser")           var isHideUser: Boolean = false,
        @SerializedName("labelUrlList")         var labelUrlList: MutableList<String>? = mutableListOf(),
        @SerializedName("labelInfoList")        var mMedalLabels: List<MedalLabel>? = null,
        @SerializedName("name")                 var name: String? = "",
        @SerializedName("role")                 var role: String? = "",
        @SerializedName("shortId")              var shortId: Long = 0L,
        @SerializedName("uid")                  var uid: Long = 0L,
        @SerializedName("vipLevel")             var vipLevel: String? = "",
        @SerializedName("wealthLevel")          var wealthLevel: Int = 0,
        @SerializedName("nameEffectKey")        var nameEffectKey: String = "",
        @SerializedName("uidSkin")              var uidSkin: UidSkin? = null

) : Parcelable
