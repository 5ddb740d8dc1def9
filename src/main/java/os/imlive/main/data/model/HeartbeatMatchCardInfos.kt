/*
 * Holds one heartbeat match card's cover images, ids, tone and voice clip details, and mutable
 * flags for playback state.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HeartbeatMatchCardInfos(
    var cardCover: String? = "",
    var dynamicCover: String? = "",
    var cardId: Long = 0,
    var toneId: Long = 0,
    var toneName: String? = "",
    var voiceDuration: Int = 0,
    var voiceUrl: String? = "",
    var isPlayVoice: Boolean = false,
    var isPlayPause: Boolean = false,
    var playVideo: Int = -1 //-1 没有初始化
) : Parcelable
