/*
 * Binds message category tabs, highlighting the tab whose position equals the adapter's position
 * field. The highlighted tab gets white text, the main button background and its onIcon. Other
 * tabs get the mineShaft text colour, the voice-text background and offIcon. A count badge
 * prefixed with a plus sign appears unless the count is zero.
 */
package os.imlive.main.ui.live.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R

class MsgTypeAdapter : BaseQuickAdapter<MsgType, BaseViewHolder>(R.layout.dialog_live_msg_item) {
    /**
     * Index of the selected tab, matched against MsgType.position. A change affects rows only when
     * they are bound again.
     */
    var position: Int = 0

    override fun convert(holder: BaseViewHolder, item: MsgType) {
        holder.apply {

            val tvTitle = getView<TextView>(R.id.tvTitle)
            val ivIcon = getView<ImageView>(R.id.ivIcon)
            val layoutBg = getView<LinearLayout>(R.id.layoutBg)
            val tvCount = getView<TextView>(R.id.tvCount)
            tvTitle.text = item.text
            var drawable: Drawable?
            if (this@MsgTypeAdapter.position == item.position) {
                tvTitle.setTextColor(context.resources.getColor(R.color.white))
                drawable = ContextCompat.getDrawable(context, R.drawable.shape_btn_main_small)
            } else {
                tvTitle.setTextColor(context.resources.getColor(R.color.mineShaftColor))
                drawable = ContextCompat.getDrawable(context, R.drawable.shape_bg_btn_voice_txt)
            }

            layoutBg.background = drawable

            val icon: Int? = if (this@MsgTypeAdapter.position == item.position) {
                item.onIcon
            } else {
                item.offIcon
            }
            // A null icon leaves the image view as it was.
            icon?.let { res ->
                ivIcon.setImageResource(res)
            }
            // A count of 3 shows the badge as +3, and a count of 0 hides it.
            if (null == item?.count || item?.count!! != 0) {
                tvCount.visibility = View.VISIBLE
                tvCount.text = "+${item.count}"
            } else {
                tvCount.visibility = View.GONE
            }
        }
    }
}
