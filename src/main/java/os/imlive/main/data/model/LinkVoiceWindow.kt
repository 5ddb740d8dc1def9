package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import os.imlive.main.ui.live.widget.voice.RoomDynamicAnimation

/**
 * desc   : 麦位数据封装
 *
 */
@SuppressLint("ParcelClassLoader")
@Parcelize
data class LinkVoiceWindow(
    private var uid: Long = 0,
    var nickname: String? = "",
    var avatarUrl: String? = "",
    private var hideUser: Boolean = false,
    var mikeStatus: Int = 0,
    var volume: Int = -1,
    var speaking: Int = 0,
    var isManager: Boolean = false,
    private var uuid: Long = 0,
    private var isHideUser: Boolean = false,
    var animation: RoomDynamicAnimation? = null,
) : Parcelable {
    // uuid 不为 0 时优先使用 uuid
    fun getUid(): Long = if (uuid != 0L) uuid else uid

    // isHideUser 为 true 时优先,否则取 hideUser
    fun getHideUser(): Boolean = if (isHideUser) isHideUser else hideUser
}
