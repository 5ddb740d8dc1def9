/*
 * Request body that carries a single comment id.
 */
package os.imlive.main.ui.dynamic.entity

data class CommentIdReq(
    val commentId: Long
)
