/*
 * Mutable state for one banner item: its type, selection and voice playback flags, plus anchor,
 * card, tone and video fields.
 */
package os.imlive.main.data.model

/**
 * Every property has a default, so a no-argument constructor exists; only isHideUser allows a null
 * Boolean.
 */
data class HeartbeatBannerInfo(
    var bannerType: Int = 0,
    var isSelected: Boolean = false,
    var isPlayVoice: Boolean = false,  // 是否正在播放语音
    var isPlayPause: Boolean = false,
    var anchorCover: String? = "",
    var anchorUuid: Long = 0L,
    var lock: Boolean = false,
    var module: String? = "",
    var unModuleId: Long = 0L,
    var unModuleName: String? = "",
    var voiceDuration: Int = 0,
    var voiceUrl: String? = "",
    var cardCover: String? = "",
    var dynamicCover: String? = "",
    var cardId: Long = 0L,
    var toneId: Long = 0L,
    var toneName: String? = "",
    var playVideo: Int = 0,
    var isHideUser: Boolean? = false,
)
