/*
 * Renders the room fight ranking: rank number, name, thousand-formatted score, avatar with a
 * default head placeholder, and an optional head frame. The layout id comes from the caller, so
 * that layout has to contain every view id bound here.
 */
package os.imlive.main.ui.live.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightScore
import os.imlive.main.util.NumberFormater

class RoomFightRankAdapter(layout: Int) :
    BaseQuickAdapter<RoomFightScore, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: RoomFightScore) {
        // Rank is the 1-based row position, so the order of the data decides each user's rank.
        val pos = holder.adapterPosition + 1
        holder.getView<AppCompatTextView>(R.id.tv_rank).text = pos.toString()
        holder.getView<AppCompatTextView>(R.id.tv_name).text = item.name.toString()
        // NumberFormater writes the formatted score straight into the view.
        NumberFormater.thousandFormatNumber(item.score.toDouble(), holder.getView(R.id.tv_score))

        GlideLoader.loadWithPlaceholder(
            FloatingApplication.getInstance(),
            item.head,
            holder.getView(R.id.view_avatar),
            R.drawable.live_default_head_icon
        )

        //动态头像框
        if (item.headWearUrl.isNullOrEmpty()) {
            // Without a frame url the plain frame view shows. With one, the plain view is hidden
            // and the frame view loads the url without animation.
            holder.setVisible(R.id.imageView, true)
            holder.setVisible(R.id.imv_head_bg, false)
        } else {
            holder.setVisible(R.id.imageView, false)
            holder.setVisible(R.id.imv_head_bg, true)
            GlideLoader.loadNoAnimation(
                FloatingApplication.getInstance(),
                item.headWearUrl,
                holder.getView(R.id.imv_head_bg)
            )
        }
    }
}
