/*
 * Request payload pairing a like flag with a comment id.
 */
package os.imlive.main.ui.dynamic.entity

data class LikeComment(
    val like: Boolean,
    val commentId: Long
)
