/*
 * Groups one user's data (channel token, anchor, follow and offline flags, score and contribution
 * list) with later fields for mic, self, mini, rank, style, volume and enemy-send state.
 */
package os.imlive.main.data.model

/**
 * Every property has a default, so a no-argument constructor exists; volume alone starts at -1,
 * not 0.
 */
data class MixScuffleUser(
    var agoraChannelToken : AgoraChannelToken? = null,
    var anchor: UserBase? = null,
    var follow: Boolean = false,
    var managerInfo: LinkVoiceWindow? = null,
    var moduleType: String? = "",
    var offline: Boolean = false,
    var score: Long = 0L,
    var unModuleId: Long = 0L,
    var userList: MutableList<MixScuffleContributionInfo>? = mutableListOf(),

    var micClose: Boolean = false,
    var isSelf: Boolean = false,
    var mini: Boolean = false,
    var rank: Int = 0,
    var showStyle: Int = 0,
    var volume : Int = -1,
    var enableSendEnemy: Boolean = false
)
