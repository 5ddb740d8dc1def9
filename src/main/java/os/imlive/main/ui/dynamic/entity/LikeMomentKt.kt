/*
 * Builders that wrap like payloads in BaseParam: LikeCommentReq wraps a LikeComment and
 * ListMomentReq wraps a LikeMoment, passing both arguments through unchanged.
 */
@file:JvmName("LikeMomentKt")

package os.imlive.main.ui.dynamic.entity

import os.imlive.main.data.http.param.BaseParam

fun LikeCommentReq(
    like: Boolean,
    commentId: Long
) = BaseParam(
    LikeComment(
        like = like,
        commentId = commentId
    )
)

fun ListMomentReq(
    like: Boolean,
    momentId: Long
) = BaseParam(
    LikeMoment(
        like = like,
        momentId = momentId
    )
)
