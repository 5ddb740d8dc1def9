/*
 * Holds reply text for a moment; commentId is nullable while momentId is always required.
 */
package os.imlive.main.ui.dynamic.entity

data class ReplyCommentReq(
    val commentId: Long?,
    val content: String,
    val momentId: Long
)
