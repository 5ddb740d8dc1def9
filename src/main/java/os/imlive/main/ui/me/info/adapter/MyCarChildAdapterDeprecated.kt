/*
 * Binds CarParam rows in one of two modes fixed at construction. propsType 0 shows owned items
 * with remaining time, and any other value shows a diamond price with a duration. After the mode
 * background and time label are set, a clicked row gets a third background. The selection marker
 * follows isWear, and carType picks the type label.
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
import os.imlive.main.data.http.param.CarParam
import os.imlive.main.util.NumberFormater

class MyCarChildAdapterDeprecated(private var propsType: Int) :
    BaseQuickAdapter<CarParam, BaseViewHolder>(R.layout.item_my_space) {
    /**
     * These fields are reassigned in every convert, so they point at the views of the row bound
     * most recently.
     */
    private var imvBgContent: ImageView? = null
    private var tvTime: TextView? = null
    private var imvContent: ImageView? = null
    private var tvName: TextView? = null
    private var tvType: TextView? = null
    private var llSelect: HLinearLayout? = null


    override fun convert(holder: BaseViewHolder, item: CarParam) {
        imvBgContent = holder.getView(R.id.item_my_space_bg)
        tvTime = holder.getView(R.id.item_my_space_validTime)
        imvContent = holder.getView(R.id.item_my_space_img)
        tvName = holder.getView(R.id.item_my_space_name)
        tvType = holder.getView(R.id.item_my_space_type)
        llSelect = holder.getView(R.id.item_my_space_select)
        // Reads the row from the adapter's data at the holder's position instead of using the item
        // parameter.
        val carParam = data[holder.adapterPosition]
        if (propsType == 0) {
            GlideLoader.loadResourceId(context, R.drawable.item_space_bg, imvBgContent)
            tvTime?.setBackgroundResource(R.drawable.bg_blue_half)
            val validTime = TimeUtils.formatDuration(carParam.endTimes)
            tvTime?.text = "剩余$validTime"
        } else {
            GlideLoader.loadResourceId(context, R.drawable.item_space_bg1, imvBgContent)
            // A zero goldNum or a zero effective hides the price label; for example, goldNum 0
            // hides it even when effective is set.
            if (carParam.goldNum == 0L || carParam.effective == 0) {
                tvTime?.visibility = View.GONE
            } else {
                tvTime?.visibility = View.VISIBLE
                tvTime?.setBackgroundResource(R.drawable.bg_orange_half)
                // The count formatted by countToMillion and the formatted duration are joined with
                // a slash after the diamond unit.
                val goldNum = NumberFormater.countToMillion(carParam.goldNum.toDouble())
                val validTime = TimeUtils.formatDuration(carParam.effective)
                tvTime?.text = "${goldNum}钻/$validTime"
            }
        }

        // Issued after the mode background, so for a clicked row this is the later load into
        // imvBgContent.
        if (carParam.isClick) {
            GlideLoader.loadResourceId(context, R.drawable.item_space_bg3, imvBgContent)
        }


        if (carParam.isWear == 1) llSelect?.visibility = View.VISIBLE else llSelect?.visibility =
            View.GONE

        GlideLoader.loadLiveImage(context, carParam.imgUrl, imvContent)
        tvName?.text = carParam.carName

        // Codes 1 to 5 have labels, and any other code leaves the text empty.
        tvType?.text = when (carParam.carType) {
            1 -> "普通座驾"
            2 -> "VIP座驾"
            3 -> "稀有座驾"
            4 -> "活动座驾"
            5 -> "特惠座驾"
            else -> ""
        }
    }
}
