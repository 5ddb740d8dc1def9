package os.imlive.main.data.model

/**
 * 游戏奖励
 */
data class MixScuffleRewardInfo(
    var appUserInfoMsg: UserBase? = null,
    var score: Long = 0
)
