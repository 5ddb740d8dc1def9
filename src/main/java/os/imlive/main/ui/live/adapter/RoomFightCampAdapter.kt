/*
 * Binds the seats of the room fight camp dialog. Each seat shows its avatar, an "N麦" seat label,
 * and a background and side label chosen by the seat's side. A seat counts as occupied when its
 * user is non-null, and that flag drives avatar and side visibility and the label's selected
 * state. A partial refresh passes a new seat bean as the first payload, which is then drawn
 * through the full bind.
 */
package os.imlive.main.ui.live.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.ui.live.dialog.RoomFightCampDialog

class RoomFightCampAdapter :
        BaseQuickAdapter<RoomFightCampDialog.RoomFightCampSeatBean, BaseViewHolder>(R.layout.live_item_room_fight_camp) {

    override fun convert(
            holder: BaseViewHolder,
            item: RoomFightCampDialog.RoomFightCampSeatBean,
            payloads: List<Any>
    ) {
        // The bean in payloads[0] replaces item, so a payload notification must carry a
        // RoomFightCampSeatBean or the cast throws.
        if (payloads.isNotEmpty()) {
            val temp: RoomFightCampDialog.RoomFightCampSeatBean = payloads[0] as RoomFightCampDialog.RoomFightCampSeatBean
            convert(holder, temp)
        }
    }

    override fun convert(
            holder: BaseViewHolder,
            item: RoomFightCampDialog.RoomFightCampSeatBean
    ) {
        // A seat without a user loads an empty string as the avatar url.
        GlideLoader.loadLiveImage(context, item.user?.avatar ?: "", holder.getView(R.id.view_img))
        holder.setText(R.id.view_mic_name, "${item.index}麦")
        // Sides 0 and 1 each have their own background and side-label drawables; any other side
        // value gets the neutral pair.
        when (item.side) {
            0 -> {
                GlideLoader.loadResourceId(context, R.drawable.live_ui_blue_white_bg_22, holder.getView(R.id.view_bg))
                GlideLoader.loadResourceId(context, R.drawable.live_red_txt, holder.getView(R.id.view_side))
            }
            1 -> {
                GlideLoader.loadResourceId(context, R.drawable.live_red_white_bg_22, holder.getView(R.id.view_bg))
                GlideLoader.loadResourceId(context, R.drawable.live_blue_txt, holder.getView(R.id.view_side))
            }
            else -> {
                GlideLoader.loadResourceId(context, R.drawable.live_ui_bg_22, holder.getView(R.id.view_bg))
                GlideLoader.loadResourceId(context, R.drawable.live_gray_txt, holder.getView(R.id.view_side))
            }
        }
        // Empty seats hide the avatar and side label but keep the seat label, left unselected.
        val isJoin = item.user != null
        holder.setVisible(R.id.view_img, isJoin)
        holder.setVisible(R.id.view_side, isJoin)
        holder.getView<TextView>(R.id.view_mic_name).isSelected = isJoin
    }

}
