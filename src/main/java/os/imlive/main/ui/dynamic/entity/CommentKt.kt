/*
 * Checks whether a comment or topic author is the moment's poster by comparing uids.
 */
@file:JvmName("CommentKt")

package os.imlive.main.ui.dynamic.entity

/**
 * 该评论和动态是否一个人发的
 */
fun Comment.isPostUser(moment: Moment): Boolean {
    // If both uids are null they compare equal, so this returns true.
    return userInfo?.uid == moment.userInfo?.uid
}
/**
 * 该话题和动态是否一个人发的
 */
fun MomentTopic.isPostUser(moment: Moment): Boolean {
    return userInfo?.uid == moment.userInfo?.uid
}
