/*
 * Holds one score update: added score, score, timestamp, module id and type, plus rank and reward
 * lists that default to empty.
 */
package os.imlive.main.data.model

data class MixScuffleScoreChange(
    var addScore: Long = 0L,
    var moduleType: String? = "",
    var rankData: MutableList<MixScuffleRankData> = mutableListOf(),
    var score: Long = 0L,
    var timestamp: Long = 0L,
    var unModuleId: Long = 0L,
    var userList: MutableList<MixScuffleRewardInfo> = mutableListOf()
)
