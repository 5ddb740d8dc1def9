/*
 * Binds recommended users to a row whose views are all looked up with getViewOrNull, so a layout
 * passed to the constructor may leave out any of them and that part is skipped. The relation label
 * comes from the public map, keyed by adapter position and holding "uid:status" strings. convert
 * only reads map and never writes it. The rich and VIP badges are shown or hidden on every bind
 * from their icon URLs.
 */
package os.imlive.main.ui.msg.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.FriendRecommendUser
import os.imlive.main.ui.dynamic.widget.UserGenderView
import os.imlive.main.ui.msg.view.HeadTagDynamicView

/**
 * 推荐好友列表
 */
class MsgRecomFriendsAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_msg_recom_friends,
    private val mrfvType: Int = 0
) :
    BaseQuickAdapter<FriendRecommendUser, BaseViewHolder>(layoutResId) {

    // 位置 -> "uid:状态"
    val map = HashMap<Int, String>()

    override fun convert(holder: BaseViewHolder, item: FriendRecommendUser) {
        holder.getViewOrNull<AppCompatTextView>(R.id.name)?.apply {
            text = item.name ?: ""
        }
        holder.getViewOrNull<HeadTagDynamicView>(R.id.head)?.apply {
            updateUI(item.head, null)
            visibility = View.VISIBLE
        }
        holder.getViewOrNull<TextView>(R.id.relation)?.apply {
            // A row counts as selected only when the map entry for its current adapter position
            // exists and its text contains this item's uid. isSelected carries that result to the
            // view for its selected styling.
            val isSelect = map.containsKey(holder.adapterPosition) && map[holder.adapterPosition]?.contains(item.uid.toString()) == true
            isSelected = isSelect
            val level =  (if (!isSelect) "加好友" else {
                // A missing entry is replaced by "" before the split. For an entry "42:1", the
                // split gives ["42","1"], so strings[1] of "1" yields "已申请" and "2" yields "已加好友".
                // "0", an unknown code or an entry with no colon all fall back to "加好友".
                val strings = ((if (map.containsKey(holder.adapterPosition)) map[holder.adapterPosition] else "")!!).split(":")
                if (strings.size > 1)
                    when (strings[1]) {
                        "0" -> "加好友"
                        "1" -> "已申请"
                        "2" -> "已加好友"
                        else -> "加好友"
                    }
                else
                    "加好友"
            })
            text = level
        }
        holder.getViewOrNull<UserGenderView>(R.id.usergenderview)?.apply {
            age = item.age.toString()
            gender = item.gender
        }

        // Each badge is hidden when its icon URL is missing or empty, while the load call is still
        // made, with the empty string in that case.
        var richUrl = item.richLabel?.iconUrl ?: ""
        holder.getViewOrNull<AppCompatImageView>(R.id.tv_rich)?.apply {
            this.visibility = if (richUrl.isNotEmpty())
                View.VISIBLE
            else View.GONE
            GlideLoader.loadWithCrossFade(context, richUrl, this)
        }

        var vipUrl = item.vipLabel?.iconUrl ?: ""
        holder.getViewOrNull<AppCompatImageView>(R.id.tv_vip)?.apply {
            this.visibility = if (vipUrl.isNotEmpty())
                View.VISIBLE
            else View.GONE
            GlideLoader.loadWithCrossFade(context, vipUrl, this)
        }

    }

}
