/*
 * Binds message-bubble styles to list items. Previews of unowned bubbles load in grayscale and
 * owned ones with a cross-fade. Names of unowned bubbles are drawn in the muted grey, and the
 * in-use bubble shows the using badge. While binding, the adapter stores the in-use row's position
 * in nowPosition, so that value reflects only rows bound so far.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.main.R
import os.imlive.main.data.http.param.MsgBubble

class MsgBubbleAdapter : BaseQuickAdapter<MsgBubble, BaseViewHolder>(R.layout.dialog_live_msg_bubble_item) {
    /**
     * These view fields are reassigned on every convert call, so they always point at the row
     * bound most recently.
     */
    private var llBg: HLinearLayout? = null
    private var imvBody: ImageView? = null
    private var llUsing: HLinearLayout? = null
    private var tvName: TextView? = null
    var nowPosition: Int = -1 //当前使用中气泡位置

    override fun convert(holder: BaseViewHolder, item: MsgBubble) {
        holder.apply {
            llBg = getView(R.id.llBg)

            imvBody = getView(R.id.ivBody)
            llUsing = getView(R.id.layoutUsing)
            tvName = getView(R.id.tvName)
            if (!item.owned) {
                GlideLoader.loadGrayscale(context, item.reviewUrl, imvBody)
            } else {
                GlideLoader.loadWithCrossFade(context, item.reviewUrl, imvBody)
            }


            //使用状态
            llUsing?.visibility = if (item.using){
                nowPosition = adapterPosition
                View.VISIBLE
            }else View.GONE


            tvName?.text = item.name
            val resi = if (item.owned) R.color.white else R.color.textColor_999999
            tvName?.setTextColor(context.resources.getColor(resi))
        }
    }


}
