package os.imlive.main.ui.dynamic.widget

/**
 * 删除评论
 */
data class DynamicCommentDeleteEvent(
    var momentId: Long = 0L,
)
