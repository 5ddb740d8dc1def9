/*
 * Parcelable call state of one mic seat: durations, mic status code, user, seat id and volume, all
 * defaulted so it builds with no arguments.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ULiveVoiceCallInfo(
    var callDuration: Int = 0,              // 通话时长
    var mikeStatus: Int = 0,                // 连麦状态。0-空位；1-设备采集并可以发流；2-设备无法采集。流可以播放并发送流
    var surplusDuration: Int = 0,           // 剩余通话时长
    var userInfo: UserBase? = null,
    var voiceId: Long = 0L,                 // 房间自增id
    var volume: Int = 0                     // 声音大小
) : Parcelable
