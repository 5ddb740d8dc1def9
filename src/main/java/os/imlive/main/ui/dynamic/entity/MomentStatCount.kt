/*
 * Groups the like, reply and share counts into one immutable value.
 */
package os.imlive.main.ui.dynamic.entity

data class MomentStatCount(
    val likeCount: Int,
    val replyCount: Int,
    val shareCount: Int
)
