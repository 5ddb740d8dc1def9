/*
 * Describes one notice, linking comment and moment ids; content, momentInfo and userInfo may be
 * null.
 */
package os.imlive.main.ui.dynamic.entity

import os.imlive.main.data.model.UserBase

data class Notice(
    val commentId: Long,
    val content: String?,
    val createTime: Long,
    val momentId: Long,
    val momentInfo: Moment?,
    val noticeId: Long,
    val type: Int,
    val userInfo: UserBase?
)
