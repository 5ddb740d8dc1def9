/*
 * Binds searched users (UserInfo) to rows that use the recommend-friends layout by default.
 * Display data is read from userBase and friendship from relation. When the name view is a
 * NobleColorTextView, it gets a gradient rainbow effect for users that have a nameEffectKey. The
 * relation label combines relation.isFriend with the public map of position-keyed "uid:status"
 * strings, which convert only reads. The avatar, headwear frame and rich and VIP badges are loaded
 * through GlideLoader, and their visibility is set on every bind so recycled rows do not keep old
 * state.
 */
package os.imlive.main.ui.msg.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

import de.hdodenhof.circleimageview.CircleImageView

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.UserInfo
import os.imlive.main.ui.dynamic.widget.UserGenderView
import os.imlive.main.ui.widget.NobleColorTextView

/**
 * 搜索好友列表
 */
class MsgSearchFriendsAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_msg_recom_friends) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(layoutResId){
    // 位置 -> "uid:状态"
    val map = HashMap<Int, String>()
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        holder.getViewOrNull<AppCompatTextView>(R.id.name)?.apply {
            text = item.userBase.name ?: ""
        }
        // The animation is stopped when the key is blank, so a recycled row that animated for a
        // previous user does not keep animating for this one.
        if (holder.getViewOrNull<AppCompatTextView>(R.id.name) is NobleColorTextView) {
            val colorTextView = holder.getViewOrNull<AppCompatTextView>(R.id.name) as? NobleColorTextView
            if (colorTextView != null) {
                if (item.userBase?.nameEffectKey.isNullOrBlank().not()) {
                    colorTextView?.setGradientColorsByKey(item.userBase?.nameEffectKey)
                    colorTextView?.startRainbowAnimation()
                } else {
                    colorTextView?.stopRainbowAnimation()
                }
            }
        }
        holder.getViewOrNull<TextView>(R.id.relation)?.apply {
            // relation.isFriend takes priority over the map: a friend's row is always selected and
            // labelled "已加好友", whatever its map entry holds.
            val isSelect = (item.relation).isFriend ||
                    (map.containsKey(holder.adapterPosition) &&
                    map[holder.adapterPosition]?.contains(item.userBase.uid.toString()) == true)
            isSelected = isSelect
            val level =
                if ((item.relation).isFriend) "已加好友"
                else
                    if (isSelect)
                        (if (map.containsKey(holder.adapterPosition)) map[holder.adapterPosition] else "")!!.let {
                            val split = it!!.split(":")
                            if (split.size > 1)
                                when (split[1]) {
                                    "1" -> "已申请"
                                    "2" -> "已加好友"
                                    else -> "加好友"
                                }
                            else "加好友"
                        }
                    else "加好友"
            text = level
        }
        holder.getViewOrNull<UserGenderView>(R.id.usergenderview)?.apply {
            age = item.userBase.age.toString()
            gender = item.userBase.gender
        }
        var richUrl = item.userBase.richLabel?.iconUrl ?: ""
        holder.getViewOrNull<AppCompatImageView>(R.id.tv_rich)?.apply {
            this.visibility = if (richUrl.isNotEmpty())
                View.VISIBLE
            else View.GONE
            GlideLoader.loadWithCrossFade(context, richUrl, this)
        }

        var vipUrl = item.userBase?.vipLabel?.iconUrl ?: ""
        holder.getViewOrNull<AppCompatImageView>(R.id.tv_vip)?.apply {
            // Unlike the rich badge, the VIP badge also needs vipLevel to be non-empty and not
            // "none". An icon URL paired with vipLevel "none" therefore stays hidden.
            this.visibility = if (vipUrl.isNotEmpty() && item.userBase?.vipLevel?.isNotEmpty() == true && item.userBase?.vipLevel != "none")
                View.VISIBLE
            else View.GONE
            GlideLoader.loadWithCrossFade(context, vipUrl, this)
        }

        val headView = holder.getViewOrNull<CircleImageView>(R.id.iv_head)
        GlideLoader.loadLiveImage(FloatingApplication.getInstance(), item.userBase.avatar, headView)
        headView?.visibility = View.VISIBLE

        val decorFrameView = holder.getViewOrNull<SimpleDraweeView>(R.id.decorFrameView)
        GlideLoader.loadDraweeDefault(
            FloatingApplication.getInstance(),
            item.userBase.headwearUrl ?: "",
            decorFrameView
        )
        decorFrameView?.apply {
            // When headwearUrl is null, the frame is loaded with an empty string. It is then shown
            // only when headwearUrl is non-empty and hidden otherwise.
            if (!item.userBase!!.headwearUrl.isNullOrEmpty()){
                visibility = View.VISIBLE
            }else{
                visibility = View.GONE
            }
        }

    }

}
