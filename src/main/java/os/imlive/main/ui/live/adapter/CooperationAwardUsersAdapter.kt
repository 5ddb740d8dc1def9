/*
 * Binds each cooperation award as an icon, a description and a quantity line.
 */
package os.imlive.main.ui.live.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.CooperateAwardVo

class CooperationAwardUsersAdapter : BaseQuickAdapter<CooperateAwardVo, BaseViewHolder>(R.layout.main_cooperation_award_users_item) {
    override fun convert(holder: BaseViewHolder, item: CooperateAwardVo) {
        GlideLoader.loadLiveImage(context, item.iconUrl, holder.getView(R.id.resource_image))
        holder.getView<TextView>(R.id.tv_name).text = item.prizeDesc
        // The quantity line joins "x", the number and the unit with no spaces. For example,
        // prizeNum 3 with unit U gives "x3U".
        holder.getView<TextView>(R.id.userCount).text = "x${item.prizeNum}${item.prizeUnit}"
    }
}
