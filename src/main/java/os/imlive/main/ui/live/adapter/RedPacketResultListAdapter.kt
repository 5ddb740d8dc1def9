/*
 * Lists the users who won from a red packet. Each row shows the winner's avatar and name, the
 * prize name, its count, an optional unit text and the prize icon. The view fields are refilled
 * from the holder on every bind, so they point at the row most recently bound.
 */
package os.imlive.main.ui.live.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.http.param.RedPacketPrizeUserInfo

class RedPacketResultListAdapter : BaseQuickAdapter<RedPacketPrizeUserInfo, BaseViewHolder>(R.layout.item_red_packet_result_list) {

    private var imvHead: RoundImageView? = null
    private var tvName: TextView? = null
    private var tvCount: TextView? = null
    private var tvText: TextView? = null
    private var tvDesc: TextView? = null
    private var imvGift: ImageView? = null

    override fun convert(holder: BaseViewHolder, item: RedPacketPrizeUserInfo) {
        imvHead = holder.getView(R.id.imv_head)
        tvName = holder.getView<TextView>(R.id.tv_name)
        tvCount = holder.getView<TextView>(R.id.tv_count)
        tvText = holder.getView<TextView>(R.id.tv_gift_name)
        tvDesc = holder.getView<TextView>(R.id.tv_desc)
        imvGift = holder.getView(R.id.imv_gift)
        GlideLoader.loadLiveImage(context,item.user.avatar,imvHead)
        tvName?.text = item.user.name
        tvText?.text = item.name
        // num is shown as plain text; for example, 12 becomes "12".
        tvCount?.text = item.num.toString()
        // The unit text is written only when numDesc is neither null nor empty; otherwise the view
        // is cleared.
        if(!item.numDesc.isNullOrEmpty()){
            tvDesc?.text = item.numDesc
        } else {
            tvDesc?.text = ""
        }
        GlideLoader.loadLiveImage(context,item.iconUrl,imvGift)
    }

}
