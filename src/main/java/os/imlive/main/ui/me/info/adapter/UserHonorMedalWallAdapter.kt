/*
 * Shows each medal (LabelInfo) as only its icon image, loaded from iconUrl into the medal wall
 * cell; no text or selection state is bound.
 */
package os.imlive.main.ui.me.info.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo

/**
 * 勋章墙
 */
class UserHonorMedalWallAdapter :
    BaseQuickAdapter<LabelInfo, BaseViewHolder>(R.layout.item_user_honor_medal_wall_view) {
    override fun convert(helper: BaseViewHolder, item: LabelInfo) {
        val mIconIv = helper.getView<AppCompatImageView>(R.id.labelAdapterIconIv)
        GlideLoader.loadLiveImage(FloatingApplication.getInstance(), item.iconUrl, mIconIv)
    }
}
