/*
 * Paging request for a moment's comments, ten per page by default, continuing after lastId.
 */
package os.imlive.main.ui.dynamic.entity

data class CommentReq(
    val lastId: Long,
    var pageSize: Int = 10,
    val momentId: Long,
    var commentId: Long = 0,
)
