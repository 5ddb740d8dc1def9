/*
 * Holds one seat's state as read through Gson keys, with helper checks that turn its integer flags
 * and user into yes/no answers for callers such as the seat dialog. Each flag is compared against
 * one exact value, so any other value reads as false.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.model.UserBase

@SuppressLint("ParcelCreator")
@Parcelize
class VoiceLinkerItemBean : Parcelable {
    /**麦位状态；0-开1-关*/
    @SerializedName("close") var close: Int = 1
    /**麦位锁定状态；1-锁定*/
    @SerializedName("forbid") var forbid: Int = 0
    /**麦位坐标 */
    @SerializedName("index") var index: Int = 0
    /**麦位静音状态；0-开启 1-静音*/
    @SerializedName("mute") var mute:Int = 0
    /**麦位钻石数*/
    @SerializedName("value") var value: Long = 0
    /**麦上用户信息*/
    @SerializedName("user") var user: UserBase? = null
    /**麦上用户配偶信息*/
    @SerializedName("coupleUid") var coupleUid: Long = 0
    /**麦位头像*/
    @SerializedName("iconUrl") var iconUrl: String? = null
    /***上麦开启推流状态*/
    @SerializedName("voicePush") var voicePush: Boolean = false
    /***是否展示微心跳*/
    @SerializedName("heartbeatCrown") var heartbeatCrown: Boolean = false
    /***微心跳图片 */
    @SerializedName("heartbeatCrownUrl") var heartbeatCrownUrl: String? = null
    /***麦位动效*/
    @SerializedName("animation") var animation: RoomDynamicAnimation? = null
    /***心里话麦位标签*/
    @SerializedName("tagList") var tagList: List<String>? = null
    /***心里话麦位背景图*/
    @SerializedName("systemHeadUrl") var systemHeadUrl: String? = ""
    /***炸弹计时等信息 */
    @SerializedName("bombTime") var bombTime: RoomSeatBombTime? = null

    // 端本地选择标识
    var sendGiftUserSelected: Boolean = false

    /**
     * 判断是否是主持麦位
     */
    fun isAnchorSeat(): Boolean {
        return index == 0
    }
    @get:JvmName("isAnchorSeatValue") val isAnchorSeat get() = isAnchorSeat()

    /**
     * 判断是否是麦上管理员
     */
    fun isManager(): Boolean {
        // A null user, or any role other than the exact text ADMIN, gives false.
        return user?.role == "ADMIN"
    }
    @get:JvmName("isManagerValue") val isManager get() = isManager()

    /**
     * 判断麦位是否关闭
     */
    fun isCloseMike(): Boolean {
        return close == 1
    }
    @get:JvmName("isCloseMikeValue") val isCloseMike get() = isCloseMike()

    /**判断是否是禁闭麦位*/
    fun isLockSeat(): Boolean {
        return forbid == 1
    }
    @get:JvmName("isLockSeatValue") val isLockSeat get() = isLockSeat()

    /**
     * 判断麦位是否无人
     */
    fun isNoneSeat(): Boolean {
        // A null user and a uid of 0 or below both count as an empty seat.
        return (user?.uid ?: 0L) <= 0L
    }
    @get:JvmName("isNoneSeatValue") val isNoneSeat get() = isNoneSeat()

    /**判断是禁麦*/
    fun isCloseMikeSeat(): Boolean {
        return mute == 1
    }
    @get:JvmName("isCloseMikeSeatValue") val isCloseMikeSeat get() = isCloseMikeSeat()

    /**
     * 判断麦上用户是否被禁言
     */
    fun isMuteTall(): Boolean {
        // The comparison with true turns a null user into false.
        return user?.isForbidden() == true
    }

    override fun toString(): String {
        // isCurUser is read from bombTime and prints as null when there is no bombTime.
        return "VoiceLinkerItemBean(close=$close, forbid=$forbid, index=$index, mute=$mute, value=$value, " +
                "user=$user, coupleUid=$coupleUid, iconUrl=$iconUrl, voicePush=$voicePush, " +
                "heartbeatCrown=$heartbeatCrown, heartbeatCrownUrl=$heartbeatCrownUrl, animation=$animation, " +
                "tagList=$tagList, systemHeadUrl=$systemHeadUrl, bombTime=$bombTime, " +
                "isCurUser=${bombTime?.inCurUser}, sendGiftUserSelected=$sendGiftUserSelected)"
    }
}
