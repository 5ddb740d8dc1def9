/*
 * Pairs a message level limit with an optional Agora init object, which is null by default.
 */
package os.imlive.main.data.model

data class EventTrigger(
    var playMsgLevelLimit: Int = 0,
    var agoraUserInit: AgoraUserInit? = null, // agora 初始化对象
)
