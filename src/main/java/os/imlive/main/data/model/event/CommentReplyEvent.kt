/*
 * Carries the Comment being replied to and its model position integer.
 */
package os.imlive.main.data.model.event

import os.imlive.main.ui.dynamic.entity.Comment

data class CommentReplyEvent(val comment: Comment, val modelPosition: Int)
