/*
 * Maps a seat user's JSON fields through Gson and renames keys such as auspiciousNum, shortId,
 * uid, head and name to the Kotlin property names. The class is Parcelable through @Parcelize and
 * has no logic of its own.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every property is mutable and has a default, so a key missing from the JSON leaves a zero, false
 * or empty-string value.
 */
@SuppressLint("ParcelCreator")
@Parcelize
class VoiceLinkerItemUserBean : Parcelable {
    /*** 禁言*/
    @SerializedName("forbidden") var forbidden: Boolean = false
    /** 靓号 **/
    @SerializedName("auspiciousNum") var liangNum: Long = 0
    /** 用户shortId **/
    @SerializedName("shortId") var mShortId: Long = 0
    /** 用户id **/
    @SerializedName("uid") var mUid: Long = 0
    /*** 财力等级 **/
    @SerializedName("wealthLevel") var wealthLevel: Int = 0
    /** 用户头像 **/
    @SerializedName("head") var mAvatar: String? = ""
    /** 用户头像框 **/
    @SerializedName("headwearUrl") var headwearUrl: String? = ""
    /** 用户昵称 **/
    @SerializedName("name") var mName: String? = ""
    /** 用户角色类型 **/
    @SerializedName("role") var role: Int? = 0
    /** VIP **/
    @SerializedName("vipLevel") var vipLevel: String? = ""

}
