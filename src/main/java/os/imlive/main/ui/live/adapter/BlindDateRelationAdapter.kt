/*
 * Binds each relation filter to one text view showing its name. The view's selected state is
 * copied from the item's selected flag on every bind, so a toggled flag shows only after a rebind.
 */
package os.imlive.main.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.DatingRelationFilter

/**
 * 发起盲约 交友关系适配器
 */
class BlindDateRelationAdapter : BaseQuickAdapter<DatingRelationFilter, BaseViewHolder>(R.layout.adapter_blind_date_relation){
    override fun convert(holder: BaseViewHolder, item: DatingRelationFilter) {
        holder.getView<HTextView>(R.id.tv_name).apply {
            text = item.relationName
            isSelected = item.selected
        }
    }
}
