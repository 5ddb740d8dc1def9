/*
 * This Parcelable verification response holds a progress value, a red-packet id, state and type
 * codes, a valid-count, a countdown and two image URLs.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

/**
 * Type codes follow the inline note: 0 is a progress bar, 1 is no, and 2 is a captcha. The
 * nullable fields must be null-checked before use.
 */
@Parcelize
data class RedpackVerifyVo(
    @SerializedName("process")
    var process: Double = 0.0,
    @SerializedName("redPackedId")
    var redPackedId: Long? = 0L,
    @SerializedName("state")
    var state: Int = 0,
    //0进度条 1否 2验证码-是
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("validRepackNum")
    var validRepackNum: Int = 0,
    //验证倒计时
    @SerializedName("waitSeconds")
    var waitSeconds: Long? = 0L,

    @SerializedName("headUrl")
    var headUrl:String? = "",

    @SerializedName("popoUrl")
    var popoUrl : String? = ""

) : Parcelable
