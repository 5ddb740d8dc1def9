package os.imlive.main.data.model

/**
 * 连麦排序返回数据
 */
data class SortMike(
    val index: Int,
    val total: Int,
    val userInfos: List<UserBase> // 顺位排列连麦队列
)
