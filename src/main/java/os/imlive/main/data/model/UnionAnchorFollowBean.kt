package os.imlive.main.data.model

/**
 * 联盟主播的关注状态
 */
data class UnionAnchorFollowBean(
    val uid: Long = 0,
    val follow: Boolean = false,//是否已关注
)
