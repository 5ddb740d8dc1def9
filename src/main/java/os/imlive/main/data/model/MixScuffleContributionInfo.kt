package os.imlive.main.data.model

/**
 * 贡献榜信息
 */
data class MixScuffleContributionInfo(var userInfo: UserBase? = null,
        var score: Long = 0)
