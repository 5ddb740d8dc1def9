/*
 * Names the three modes that decide which agent AgoraAgentDelegate forwards to.
 */
package os.imlive.main.pusher.agora

enum class AgoraAgentType {
    AGORA_LIVE,     // 直播
    AGORA_ROOM,     // 语音房
    AGORA_UNION     // 组合
}
