package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.model.UserInfoMsg

/**
 * 邀请跨房 - 拒绝
 * @property userInfoMsg UserInfoMsg?
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class RoomCrossFightInviteRejectIM(
    @SerializedName("lose")
    var lose: Long? = 0,
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("tie")
    var tie: Long? = 0,
    @SerializedName("userInfoMsg")
    var userInfoMsg: UserInfoMsg? = null,
    @SerializedName("win")
    var win: Long? = 0
) : Parcelable
