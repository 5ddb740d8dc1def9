/*
 * Pairs a process detail with red-pack info, both nullable and defaulting to null, and is
 * parcelled by the code @Parcelize generates.
 */
package os.imlive.main.data.http.param

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RedpacDetailResp(
    @SerializedName("processInfo")
    var processInfo: RedpackProcessDetailResp? = null,
    @SerializedName("redpackInfoVo")
    var redpackInfoVo: RedpackInfoVo? = null
) : Parcelable
