/*
 * Holds an anchor level-up payload: Gson maps JSON keys onto these fields by their @SerializedName
 * values, and @Parcelize generates the Parcelable code so the object can be passed in a Bundle or
 * Intent.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so a no-argument constructor exists; keys missing from the JSON keep
 * their defaults, but an explicit JSON null still sets the String? fields to null.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AnchorLevelUpgradeIM(
    @SerializedName("anchorHead")
    var anchorHead: String? = "",
    @SerializedName("anchorName")
    var anchorName: String? = "",
    @SerializedName("anchorUid")
    var anchorUid: Long = 0,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("levelIcon")
    var levelIcon: String? = "",
    @SerializedName("levelLabel")
    var levelLabel: String? = "",
    @SerializedName("levelName")
    var levelName: String? = "",
    @SerializedName("mvpHead")
    var mvpHead: String? = "",
    @SerializedName("mvpName")
    var mvpName: String? = "",
    @SerializedName("starNum")
    var starNum: Int = 0,
    @SerializedName("entryIcon")
    var entryIcon: String? = ""
) : Parcelable {
}
