/*
 * Holds a union mic seat, mapped from JSON by Gson names: whether the seat is on or off, the
 * seated user and an optional animation.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable
import os.imlive.main.ui.live.widget.voice.RoomDynamicAnimation

/**
 * @description:联盟当前正在上麦的用户
 */
@SuppressLint("ParcelCreator")
@Parcelize
class UnionManagerUser(
    //麦位状态 0：关 1：开
    @SerializedName("micSwitch")
    var micSwitch: Int = 0,
    @SerializedName("user")
    var user: UserBase?=null,
    @SerializedName("animation")
    var animation: RoomDynamicAnimation? = null,
) : Parcelable{
    var isManager: Boolean = false

    var voiceSpeaking = 0

}
