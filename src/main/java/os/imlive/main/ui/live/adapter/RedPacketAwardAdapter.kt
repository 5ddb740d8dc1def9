/*
 * Shows red-packet prizes in a list that loops endlessly once there are more than four entries. In
 * that case getItemCount reports Integer.MAX_VALUE, and getItem and getItemViewType fold any
 * position back onto the real data with modulo. With six prizes, position 9 shows prize 3. type
 * picks one of two label backgrounds.
 */
package os.imlive.main.ui.live.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.http.param.RedpackPrizeVo

class RedPacketAwardAdapter(
    val type: Int,
    layoutId: Int = R.layout.item_red_packet_award
) : BaseQuickAdapter<RedpackPrizeVo, BaseViewHolder>(
    layoutId
) {

    override fun getItemCount(): Int {
        // With four or fewer prizes the count is exact, so no looping happens and an empty list
        // reports 0.
        if (data.size > 4) {
            return Integer.MAX_VALUE
        }
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Header rows are added to the divisor, and size is forced to 1 so the modulo never
        // divides by zero on empty data.
        var size = data.size + headerLayoutCount
        if (size <= 0) {
            size = 1
        }
        return super.getItemViewType(position % size)
    }

    override fun convert(holder: BaseViewHolder, item: RedpackPrizeVo) {
        GlideLoader.loadLiveImage(context,item.iconUrl,holder.getView(R.id.imv_img))
        val uiRes = if(type==0){
            R.drawable.label_name1
        }else{
            R.drawable.label_name2
        }
        holder.getView<AppCompatImageView>(R.id.aciv_bottom_bg).setImageResource(uiRes)
        holder.setText(R.id.tv_name,item.name)
        // The count text is "x", then num, then numDesc appended directly.
        holder.setText(R.id.tv_count,"x${item.num}${item.numDesc}")

    }

    override fun getItem(index: Int): RedpackPrizeVo {
        // Wraps a looping position into 0 until size; for example, index 13 with five prizes gives
        // 3.
        val realIndex = index % data.size
        return data[realIndex]
    }
}
