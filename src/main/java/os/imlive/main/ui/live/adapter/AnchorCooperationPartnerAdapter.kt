/*
 * Lists candidate partners with avatar, name, random number and three match counts, plus an invite
 * button whose state follows isInvite. Taps on the button go through the optional listener. The
 * listener also receives the button itself, so the caller can change it after sending an invite.
 */
package os.imlive.main.ui.live.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.model.CooperationPartnerItem

class AnchorCooperationPartnerAdapter : BaseQuickAdapter<CooperationPartnerItem, BaseViewHolder>(R.layout.cooperation_partner_layout){
    /**
     * The owner sets this before binding. While it is null, taps on invite do nothing.
     */
    var listener : onClickListener ?= null
    interface onClickListener{
        fun onInvite(uid : Long, position: Int, invite :TextView, item: CooperationPartnerItem)
    }
    override fun convert(holder: BaseViewHolder, item: CooperationPartnerItem) {
        var avatar = holder.getView<RoundImageView>(R.id.iv_avatar)
        var nickname = holder.getView<TextView>(R.id.tv_name)
        var randomNum = holder.getView<TextView>(R.id.random_num)
        var seniorTalentMatch = holder.getView<TextView>(R.id.senior_talent_match_num)
        var middleTalentMatch = holder.getView<TextView>(R.id.middle_talent_match_num)
        var juniorTalentMatch = holder.getView<TextView>(R.id.junior_talent_match_num)
        var invite = holder.getView<TextView>(R.id.invite)
        GlideLoader.loadLiveImage(context, item.user?.avatar, avatar)
        nickname.text = item.user?.name
        randomNum.text = item.randomNum?.toString()
        seniorTalentMatch.text = item.seniorNum?.toString()
        middleTalentMatch.text = item.middleNum?.toString()
        juniorTalentMatch.text = item.juniorNum?.toString()
        // Both branches set the enabled state and the text, so a recycled row never keeps the
        // previous item's invite state. An invited item shows the waiting text and is disabled.
        invite.isClickable = !item.isInvite
        if(item?.isInvite == true){
            invite.isEnabled = false
            invite.text = "等待中"
        }else{
            invite.isEnabled = true
            invite.text = "邀请"
        }
        invite.setOnClickListener {
            // The callback fires only when the user and its uid are both non-null. The position is
            // read at click time from adapterPosition.
            item.user?.let { it1 ->
                it1.uid?.let { it2 ->
                    listener?.onInvite(it2, holder.adapterPosition, invite, item)
                }
            }
        }
    }
}
