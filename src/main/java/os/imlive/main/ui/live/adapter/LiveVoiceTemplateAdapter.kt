/*
 * Binds each voice-room template to a tile, choosing its artwork from templateType and enlarging
 * the tile whose mode matches LiveVoiceManager.instance.roomMode. Selection is not stored in the
 * adapter. It is recomputed on every bind, so tiles resize and remask only when the list is
 * rebound after the room mode changes.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.view.shape.widget.HView
import os.imlive.main.R
import os.imlive.main.data.model.RoomTemplate
import os.imlive.main.kt.dp
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.voice.RoomMode

class LiveVoiceTemplateAdapter : BaseQuickAdapter<RoomTemplate, BaseViewHolder>(R.layout.item_live_voice_template) {

    override fun convert(holder: BaseViewHolder, item: RoomTemplate) {
        holder.apply {
            val tvTitle = getView<AppCompatTextView>(R.id.tvTemplateTitle)
            val ivTemplate: AppCompatImageView = getView(R.id.ivTemplate)
            val flContainer: ConstraintLayout = getView(R.id.flContainer)
            val viewMask: HView = getView(R.id.viewMask)

            // Types 0, 1 and 2 select the hot, party and dj artwork respectively.
            when (item.templateType) {
                0 -> {
                    ivTemplate.setImageResource(R.drawable.ic_live_voice_template_hot)
                }
                1 -> {
                    ivTemplate.setImageResource(R.drawable.ic_live_voice_template_party)
                }
                2 -> {
                    ivTemplate.setImageResource(R.drawable.ic_live_voice_template_dj)
                }
            }

            // RoomMode.find turns the numeric type into a mode so it can be compared with the
            // manager's current mode.
            val selected = RoomMode.find(item.templateType) == LiveVoiceManager.instance.roomMode

            // The size is written into the existing layout params: a selected tile is 104 by 112
            // dp and the others 81 by 90 dp. Without params the inflated size stays.
            val lp = flContainer.layoutParams
            if (null != lp) {
                lp.width = if (selected) 104.dp() else 81.dp()
                lp.height = if (selected) 112.dp() else 90.dp()
            }
            // Only unselected tiles are masked, so the current template stands out.
            viewMask.visibility = if (selected) View.GONE else View.VISIBLE
        }
    }
}
