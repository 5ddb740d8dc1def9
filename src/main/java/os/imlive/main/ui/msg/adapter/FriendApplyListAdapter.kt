/*
 * Binds each friend-application entry to an item_msg_apply_friend row. The row shows the avatar
 * with a placeholder, the applicant name, the formatted operation time and the message text. It
 * then uses item.status to show either the deal control or a status label.
 */
package os.imlive.main.ui.msg.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.FriendApplyListBean

/**
 * 申请列表
 */
class FriendApplyListAdapter : BaseQuickAdapter<FriendApplyListBean, BaseViewHolder>(R.layout.item_msg_apply_friend) {
    override fun convert(holder: BaseViewHolder, item: FriendApplyListBean) {
        GlideLoader.loadWithPlaceholder(
            FloatingApplication.getInstance(),
            item.user?.avatar ?: "",
            holder.getView<ImageView>(R.id.iv_avatar),
            R.drawable.ic_default_head_rect
        )
        holder.setText(R.id.name, item.user?.name ?: "")
        holder.setText(R.id.time, TimeUtils.formatTime(item.optTime))
        holder.setText(R.id.message, item.text ?: "")
        // Both controls are hidden first because recycled rows keep the previous item's
        // visibility: a row that showed status 1 and is reused for status 0 would otherwise show
        // the status label and mDealTv together.
        holder.setVisible(R.id.mDealTv, false)
        holder.setVisible(R.id.status, false)
        // Status 0 shows mDealTv, while 1 and 2 show the approve or reject string. Any other value
        // leaves both views hidden, with only the name, time and message visible.
        when(item.status){
            0 -> holder.setVisible(R.id.mDealTv ,true)
            1 -> {
                holder.setVisible(R.id.status ,true)
                holder.setText(R.id.status ,R.string.static_friend_status_approve)
            }
            2 -> {
                holder.setVisible(R.id.status ,true)
                holder.setText(R.id.status ,R.string.static_friend_status_reject)
            }
        }
    }
}
