package os.imlive.main.ui.dynamic.widget

import os.imlive.main.ui.dynamic.entity.Comment

/**
 * 动态评论
 */
data class DynamicCommentEvent(
    val position: Int,
    val comment: Comment,
)
