/*
 * Maps each AgoraAgentType to the agent that class's getInstance() returns. The when covers every
 * enum value, so a new type does not compile until it has a branch.
 */
package os.imlive.main.pusher.agora

class AgoraDelegateProvider {

    fun getAgoraDelegate(type: AgoraAgentType): IAgoraAgent {
        return when(type) {
            AgoraAgentType.AGORA_LIVE -> {
                AgoraLivePlayerAgent.getInstance()
            }
            AgoraAgentType.AGORA_ROOM -> {
                AgoraVoiceRoomAgent.getInstance()
            }
            AgoraAgentType.AGORA_UNION -> {
                AgoraUnionAgent.getInstance()
            }
        }
    }
}
