/*
 * Mic seat call state like ULiveVoiceCallInfo, plus a remaining-time flag and an ending animation;
 * volume defaults to -1, not 0.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import os.imlive.main.ui.live.widget.voice.RoomDynamicAnimation

@Parcelize
data class ULiveVoiceCallUserInfo(
    var callDuration: Int = 0,              // 通话时长
    var mikeStatus: Int = 0,                // 连麦状态。0-空位；1-设备采集并可以发流；2-设备无法采集。流可以播放并发送流
    var surplusDuration: Int = 0,           // 剩余通话时长
    var userInfo: UserBase? = null,
    var voiceId: Long = 0L,                 // 房间自增id
    var volume: Int = -1,                   // 声音大小，如果是-1表示没有语音识别
    var surplusStstus: Int = 0,             // 通话剩余时长是否大于1分钟。0-大于等于60，1-小于60s
    var animation: RoomDynamicAnimation? = null // 通话即将结束的动画
) : Parcelable
