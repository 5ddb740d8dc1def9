/*
 * Holds the key names used with KV. Each constant's value is the same text as its identifier, so
 * the stored key matches the Kotlin name.
 */
package os.imlive.main.data.repository

object KVKey {

    // Agora General Token
    const val agoraGeneralToken = "agoraGeneralToken"
    // 小窗语音是否静音
    const val videoFloatWindowAudioMute = "videoFloatWindowAudioMute"
    // 关闭小窗后不再显示
    const val closeFloatWindowNotShow = "closeFloatWindowNotShow"
    // 神秘嘉宾开关
    const val mysterySwitch = "mysterySwitch"
    // 放松游戏引导
    const val relaxGameGuide = "relaxGameGuide"
    // 真爱勋章引导
    const val trueLoveMedalGuide = "trueLoveMedalGuide"
    // 真爱勋章引导 ULive
    const val trueLoveMedalGuideULive = "trueLoveMedalGuideULive"
    // 文件上传最大限制
    const val maxUploadFileSize = "maxUploadFileSize"
}
