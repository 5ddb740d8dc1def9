/*
 * A comment on a moment, used as a list row by the BRV BindingAdapter. It can be passed through a
 * Parcel and can hold one nested sub-comment with a flag saying whether that sub-comment is
 * folded. The adapter takes stable ids from getItemId and calls the attach and detach hooks, which
 * set and clear itemVisible.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemStableId

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.model.UserBase

/**
 * itemVisible is declared in the class body, so Parcelize does not write it, and a restored
 * Comment starts with it false.
 */
@Parcelize
data class Comment(
    val commentId: Long,
    val content: String,
    val createTime: Long,
    val ipBelong: String? = "",
    val momentId: Long,
    var like: Boolean = false,
    var likeCount: Int,
    val replyUserInfo: UserBase?,
    val type: Int,
    val userInfo: UserBase?,
    var masterLike: Boolean,
    var likeActive: Boolean = false,
    var firstFloorReplyCount: Int = 0,
    var targetCommentId: Long = 0,
    var subCommentResp: Comment? = null, // 二级评论
    var subCommentFold: Boolean = false, // 二级评论是否折叠

) : BaseObservable(), ItemStableId, ItemAttached, Parcelable {

    // 条目当前是否已附加到窗口
    private var itemVisible = false

    override fun getItemId(): Long {
        // Rows with equal commentId get the same stable id, so the adapter treats them as one
        // item.
        return commentId
    }

    override fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder) {
        // Cleared on detach, so this is true only while the row is attached.
        itemVisible = true
    }

    override fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = false
    }

}
