/*
 * An anchor's level record with stream counts, level, icons, labels, names, stars and upgrade
 * tips, read via Gson keys and passed as a Parcelable.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Because currStream, level and totalStream lack defaults, there is no no-argument constructor, so
 * Gson skips the constructor and absent strings end up null, not empty.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AnchorLevel(
    @SerializedName("currStream")
    var currStream: Long,

    @SerializedName("head")
    var head: String? = "",

    @SerializedName("introduceUrl")
    var introduceUrl: String? = "",

    @SerializedName("level")
    var level: Int,

    @SerializedName("levelIcon")
    var levelIcon: String? = "",

    @SerializedName("levelLabel")
    var levelLabel: String? = "",

    @SerializedName("name")
    var name: String? = "",

    @SerializedName("totalStream")
    var totalStream: Long,

    @SerializedName("uid")
    var uid: Long = 0,

    @SerializedName("upgradeTips")
    var upgradeTips: String? = "",

    @SerializedName("entryIcon")
    var entryIcon: String? = "",

    @SerializedName("levelName")
    var levelName: String? = "",

    @SerializedName("starNum")
    var starNum: Int = 0,
) : Parcelable
