/*
 * Binds red-packet rows whose items are either RedpackGiftVo or RedpackPrizeVo, choosing which
 * block of the shared layout to show by the item's runtime type. Each bind looks up the row's
 * views into the adapter's fields, fills them in, and wires the send button to the listener with
 * the row position. type 1 selects the second background and any other value the first. canSend is
 * kept as a mutable property for callers.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.http.param.RedpackGiftVo
import os.imlive.main.data.http.param.RedpackPrizeVo

class RedPacketGiftAdapter<T>(var canSend: Boolean,var type: Int = 0) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_red_packet_batch) {

    /**
     * Set by the host to receive send-button taps; while it is null, taps do nothing.
     */
    var listener: OnGiftClickListener? = null

    /**
     * These fields are overwritten on every convert call, so they always hold the views of
     * whichever row was bound last.
     */
    private var imvContent: ImageView? = null
    private var tvName: TextView? = null
    private var tvStar: TextView? = null
    private var tvCount: TextView? = null
    private var acivSend: AppCompatImageView? = null
    private var llHot: LinearLayout? = null
    private var llStar: LinearLayout? = null
    private var flGiftBg: FrameLayout? = null

    override fun convert(holder: BaseViewHolder, item: T) {
        imvContent= holder.getView(R.id.imv_content)
        tvName = holder.getView<TextView>(R.id.tv_name)
        tvStar = holder.getView(R.id.tv_star)
        tvCount = holder.getView<TextView>(R.id.tv_count)
        acivSend = holder.getView(R.id.aciv_btn)
        llHot = holder.getView(R.id.ll_hot)
        llStar = holder.getView(R.id.ll_star)
        flGiftBg = holder.getView(R.id.fl_bg)
        flGiftBg?.setBackgroundResource(if(type==1) R.drawable.label_name2 else R.drawable.label_name1)
        // Gift items show the hot block with their name; prize items show the star block with name
        // and "x" count text. Items of any other type leave the text and visibility as the
        // recycled view had them.
        when (item) {
            is RedpackGiftVo -> {
                GlideLoader.loadLiveImage(context,item.iconUrl,imvContent)
                tvName?.text = item.name
                llHot?.visibility = View.VISIBLE
                llStar?.visibility = View.GONE
            }
            is RedpackPrizeVo -> {
                GlideLoader.loadLiveImage(context,item.iconUrl,imvContent)
                tvStar?.text = item.name.toString()
                tvCount?.text = "x${item.num}${item.numDesc}"
                llHot?.visibility = View.GONE
                llStar?.visibility = View.VISIBLE
            }
        }
        acivSend?.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects the row's current place rather
            // than the place it had when bound.
            listener?.onClickBt(holder.adapterPosition)
        }
    }

    interface OnGiftClickListener {
        fun onClickBt(position: Int)
    }

}
