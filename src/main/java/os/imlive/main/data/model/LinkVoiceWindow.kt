package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.ui.live.widget.voice.RoomDynamicAnimation

/**
 * desc   : 麦位数据封装
 *
 */
@SuppressLint("ParcelClassLoader")
@Parcelize
data class LinkVoiceWindow(
    @SerializedName("uid") private var mUid: Long = 0,
    var nickname: String? = "",
    var avatarUrl: String? = "",
    @SerializedName("hideUser") private var mHideUser: Boolean = false,
    var mikeStatus: Int = 0,
    var volume: Int = -1,
    var speaking: Int = 0,
    var isManager: Boolean = false,
    private var uuid: Long = 0,
    private var isHideUser: Boolean = false,
    var animation: RoomDynamicAnimation? = null,
) : Parcelable {
    // uuid 不为 0 时优先使用 uuid
    val uid: Long get() = if (uuid != 0L) uuid else mUid

    // isHideUser 为 true 时优先,否则取 hideUser
    val hideUser: Boolean get() = if (isHideUser) isHideUser else mHideUser
}
