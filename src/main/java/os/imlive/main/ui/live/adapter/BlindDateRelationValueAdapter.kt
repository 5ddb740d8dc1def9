/*
 * Binds relation value levels as fixed-width cells, each showing a formatted value, its unit, a
 * name and a pink or gray background. The first cell is a default entry: its value shows as 0 and
 * it is always pink.
 */
package os.imlive.main.ui.live.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R
import os.imlive.main.data.model.BlindDateRelationValue
import os.imlive.main.util.NumberFormater

/**
 * 交友价值数适配器
 */
class BlindDateRelationValueAdapter(var itemWidth: Int) : BaseQuickAdapter<BlindDateRelationValue, BaseViewHolder>(R.layout.adapter_blind_date_relation_level){
    override fun convert(holder: BaseViewHolder, item: BlindDateRelationValue) {
        holder.getView<LinearLayoutCompat>(R.id.layout).apply {
            // The existing layout params are kept and only their width is replaced, so every cell
            // takes the itemWidth given to the constructor.
            layoutParams = layoutParams.also { it.width = itemWidth }
        }
        val value = holder.getView<AppCompatTextView>(R.id.tv_value)
        val unit = holder.getView<AppCompatTextView>(R.id.tv_unit)
        //去掉第一个默认item计算价值
        val finalValue = if (holder.adapterPosition == 0) 0L else item.value
        NumberFormater.countFormatKAndM(finalValue, value, unit)
        holder.setText(R.id.tv_name, item.name)
        // Levels the user has reached are pink. With userLevel 5, level 3 is pink and level 6 is
        // gray.
        if (item.level <= item.userLevel) {
            holder.setImageResource(R.id.v_bg, R.drawable.shape_corner_16dp_pink)
        } else {
            holder.setImageResource(R.id.v_bg, R.drawable.shape_corner_16dp_gray)
        }

        //第一个为默认item且默认选中
        if (holder.adapterPosition == 0) {
            holder.setImageResource(R.id.v_bg, R.drawable.shape_corner_16dp_pink)
        }
    }
}
