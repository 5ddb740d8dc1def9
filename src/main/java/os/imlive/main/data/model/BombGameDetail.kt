package os.imlive.main.data.model

/**
 * 炸弹游戏详情
 */
data class BombGameDetail(
    val data: List<BombGameDetailInfo>?
)
