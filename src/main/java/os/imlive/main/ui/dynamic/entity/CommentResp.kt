/*
 * One page of comments; the returned lastId feeds the next request, and comments may be null.
 */
package os.imlive.main.ui.dynamic.entity

data class CommentResp(
    val lastId: Long,
    val comments: List<Comment>?,
    val pageSize: Int,
    val total: Int = 0, // 评论总条数
)
