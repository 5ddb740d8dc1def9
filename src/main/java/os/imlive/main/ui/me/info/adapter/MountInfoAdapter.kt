/*
 * Binds UserMountBean rows in a mount list, and isSelf decides between an owner view and a viewer
 * view. convert fills the corner mark, name, remark and icon. Owned rows then get the equip
 * button, remaining days and renewal visibility; other rows get a buy or obtain button with the
 * state layout hidden. Both paths end in setMountType, which colours and labels the type tag.
 */
package os.imlive.main.ui.me.info.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.model.UserMountBean
import os.imlive.main.kt.getResColor

class MountInfoAdapter : BaseQuickAdapter<UserMountBean, BaseViewHolder>(R.layout.item_mine_mount) {

    /**
     * carType 1 to 4 each map to a colour and a fixed label. Type 2 picks its label from vipLevel
     * 1 to 7, and any other vipLevel gives empty text. Any other carType gets the default colour
     * and empty text.
     */
    private fun setMountType(view: AppCompatTextView, bean: UserMountBean) {
        when (bean.carType) {
            1 -> {
                view.setTextColor(getResColor(R.color.item_mount_normal_bg))
                view.text = "普通座驾"
            }
            2 -> {
                view.setTextColor(getResColor(R.color.item_mount_vip_bg))
                view.text = when (bean.vipLevel) {
                    1 -> "骑士贵族专属"
                    2 -> "子爵贵族专属"
                    3 -> "伯爵贵族专属"
                    4 -> "公爵贵族专属"
                    5 -> "国王贵族专属"
                    6 -> "至尊帝王贵族专属"
                    7 -> "天神贵族专属"
                    else -> ""
                }

            }
            3 -> {
                view.setTextColor(getResColor(R.color.item_mount_rare_bg))
                view.text = "稀有座驾"
            }
            4 -> {
                view.setTextColor(getResColor(R.color.item_mount_act_bg))
                view.text = "活动座驾"
            }
            else -> {
                view.setTextColor(getResColor(R.color.item_mount_default_bg));
                view.text = "";
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: UserMountBean) {
        val mountCornerMark =
            holder.getView<AppCompatTextView>(R.id.item_my_mount_corner_mark)
        val mountState =
            holder.getView<AppCompatTextView>(R.id.item_my_mount_state)
        val mountNameTv = holder.getView<AppCompatTextView>(R.id.item_my_mount_name)
        val mountRemarkTv = holder.getView<AppCompatTextView>(R.id.item_my_mount_remark)
        val mountTypeTv = holder.getView<AppCompatTextView>(R.id.item_my_mount_type)
        val mountValidTv = holder.getView<AppCompatTextView>(R.id.item_my_mount_valid)
        val mountRenewal = holder.getView<AppCompatTextView>(R.id.item_my_mount_renewal)
        val mountIcon = holder.getView<RoundImageView>(R.id.item_my_mount_icon)
        val mountStateIcon = holder.getView<AppCompatImageView>(R.id.item_my_mount_state_icon)
        val mountStateLayout = holder.getView<LinearLayout>(R.id.item_my_mount_state_layout)
        // The corner mark appears only on top mounts. Owners see the me_mount_corner_mark string
        // and others see me_mount_top_mark; rows that are not top hide it with GONE.
        if (item.isTop && item.isSelf) {
            mountCornerMark.setText(context.resources.getString(R.string.me_mount_corner_mark))
            mountCornerMark.visibility = View.VISIBLE
        } else if (item.isTop && !item.isSelf) {
            mountCornerMark.setText(context.resources.getString(R.string.me_mount_top_mark))
            mountCornerMark.visibility = View.VISIBLE
        } else {
            mountCornerMark.visibility = View.GONE
        }

        mountNameTv.text = item.carName
        mountRemarkTv.text = item.remark

        // Reset before branching so a recycled holder does not keep the selected icon of an
        // earlier worn row. Only the worn branch sets it back to true.
        mountStateIcon.isSelected = false
        GlideLoader.loadLiveImage(context, item.imgUrl, mountIcon)

        if (item.isSelf) {
            // isWear 1 means worn: the button turns purple with the unequip text and the state
            // icon is selected. Any other value shows the gray equip button.
            if (item.isWear == 1) {
                mountState.setBackgroundResource(R.drawable.bg_gradient_purple_round)
                mountState.text = "取消装备"
                mountState.setTextColor(getResColor(R.color.purple_2))
                mountStateIcon.isSelected = true
            } else {
                mountState.setBackgroundResource(R.drawable.ic_btn_gray_bg)
                mountState.text = "装备"
                mountState.setTextColor(getResColor(R.color.colorWhite))
                mountStateIcon.isSelected = false
            }

            // More than 3 remaining days renders blue and 3 or fewer renders orange; for example,
            // endTimes 4 is blue and endTimes 3 is orange.
            if (item.endTimes > 3) {
                mountValidTv.setTextColor(getResColor(R.color.blue_3))
            } else {
                mountValidTv.setTextColor(getResColor(R.color.orange))
            }

            // Type 4 hides renewal whatever the renewal flag says; the flag is only checked for
            // other types, where 1 shows the button.
            if (item.carType == 4) {
                //活动座驾不显示续费
                mountRenewal.visibility = View.GONE
            } else if (item.renewal == 1) {
                mountRenewal.visibility = View.VISIBLE
            } else {
                mountRenewal.visibility = View.GONE
            }
            // endTimes goes between the prefix and the day unit as a plain number, so 12 reads as
            // the prefix, 12, then the unit.
            mountValidTv.text = "剩余时间：" + item.endTimes + "天"
            mountStateLayout.visibility = View.VISIBLE
        } else {
            // For non-owners only carType 1 gets the buy text, and every other type gets the
            // obtain text. Both use the same gray background and white text.
            if (item.carType == 1) {
                mountState.setBackgroundResource(R.drawable.ic_btn_gray_bg)
                mountState.text = "购买"
                mountState.setTextColor(getResColor(R.color.colorWhite))
            } else {
                mountState.setBackgroundResource(R.drawable.ic_btn_gray_bg)
                mountState.text = "获取"
                mountState.setTextColor(getResColor(R.color.colorWhite))
            }
            mountStateLayout.visibility = View.GONE
        }
        // Runs after both branches, so the type tag is refreshed on every bind.
        setMountType(mountTypeTv, item)
    }
}
