/*
 * Binds Obtain rows for head decorations in the same item layout as the car list. Its two modes
 * are fixed at construction: propsType 0 shows owned items with remaining time from expireTime,
 * and other values show a diamond price with a validity duration. A clicked row gets a third
 * background, status 1 shows the selection marker, and the type code picks the label.
 */
package os.imlive.main.ui.me.info.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.main.R
import os.imlive.main.data.http.param.Obtain
import os.imlive.main.util.NumberFormater

class MyPropsChildAdapter(private var propsType: Int) :
        BaseQuickAdapter<Obtain, BaseViewHolder>(R.layout.item_my_space) {
    /**
     * Reassigned in every convert, so these refer to the views of the row bound last.
     */
    private var imvBgContent: ImageView? = null
    private var tvTime: TextView? = null
    private var imvContent: ImageView? = null
    private var tvName: TextView? = null
    private var tvType: TextView? = null
    private var llSelect: HLinearLayout? = null


    override fun convert(holder: BaseViewHolder, item: Obtain) {
        imvBgContent = holder.getView(R.id.item_my_space_bg)
        tvTime = holder.getView(R.id.item_my_space_validTime)
        imvContent = holder.getView(R.id.item_my_space_img)
        tvName = holder.getView(R.id.item_my_space_name)
        tvType = holder.getView(R.id.item_my_space_type)
        llSelect = holder.getView(R.id.item_my_space_select)
        // The row is taken from data at the holder's position, not from the item argument.
        val obtain = data[holder.adapterPosition]
        if (propsType == 0) {
            GlideLoader.loadResourceId(context, R.drawable.item_space_bg, imvBgContent)
            tvTime?.setBackgroundResource(R.drawable.bg_blue_half)
            // Owned mode formats expireTime with formatRemainTime, which is the helper the
            // decoration card adapter also uses.
            val validTime = TimeUtils.formatRemainTime(obtain.expireTime)
            tvTime?.text = "剩余$validTime"
        } else {
            GlideLoader.loadResourceId(context, R.drawable.item_space_bg1, imvBgContent)
            // A price or effective of 0 hides the label; for example, price 500 with effective 0
            // stays hidden.
            if (obtain.price == 0 || obtain.effective == 0) {
                tvTime?.visibility = View.GONE
            } else {
                tvTime?.visibility = View.VISIBLE
                tvTime?.setBackgroundResource(R.drawable.bg_orange_half)
                val goldNum = NumberFormater.countToMillion(obtain.price.toDouble())
                val validTime = TimeUtils.formatDuration(obtain.effective)
                tvTime?.text = "${goldNum}钻/$validTime"
            }
        }

        // For the selected row this load comes after, and replaces, the mode background.
        if (obtain.isClick) {
            GlideLoader.loadResourceId(context, R.drawable.item_space_bg3, imvBgContent)
        }


        // Only status 1 shows the marker, and every other value hides it.
        if (obtain.status == 1) {
            llSelect?.visibility = View.VISIBLE
        } else {
            llSelect?.visibility = View.GONE
        }

        GlideLoader.loadLiveImage(context, obtain.url, imvContent)
        tvName?.text = obtain.wearName

        // Codes 1 to 5 map to labels, while 0 and unknown codes both give empty text.
        tvType?.text = when (obtain.type) {
            0 -> ""
            1 -> "普通头饰"
            2 -> "VIP头饰"
            3 -> "稀有头饰"
            4 -> "活动头饰"
            5 -> "特惠头饰"
            else -> ""
        }
    }
}
