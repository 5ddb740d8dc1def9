package os.imlive.main.data.model

/**
 * @param tips:收藏结果Tip
 */
data class AddFriendBean(val type: Int, val tips: String)
