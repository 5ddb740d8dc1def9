/*
 * Binds gift wall entries into a four-column grid whose cell width defaults to a quarter of the
 * screen width minus 116dp, with a square icon of the same side. A lit gift shows its colored icon
 * and either a progress fraction or an xN count. An unlit gift shows a black-and-white icon and
 * the progress fraction in grey. tvNeedNum is hidden at the start of every bind and shown only by
 * branches that need it, so recycled cells never keep a stale target.
 */
package os.imlive.main.ui.me.info.adapter

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.GiftWallListBean
import os.imlive.main.kt.color
import os.imlive.main.loader.ImageLoader
import os.imlive.main.util.DensityUtil

/**
 * Example: on a 1080-pixel screen where 116dp is 348 pixels, each cell is (1080 - 348) / 4 = 183
 * pixels.
 */
class UserHonorGiftWallAdapter(
    val itemWidth: Int = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(
        116
    )) / 4
) : BaseQuickAdapter<GiftWallListBean, BaseViewHolder>(R.layout.item_user_honor_gift_wall) {

    override fun convert(helper: BaseViewHolder, item: GiftWallListBean) {
        //itemView
        val itemView = helper.getView<ConstraintLayout>(R.id.itemView)
        val lp = itemView.layoutParams
        lp.width = itemWidth
        // The height wraps its content so the text rows under the square icon fit.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.layoutParams = lp
        //礼物名称
        val tvGiftName = helper.getView<AppCompatTextView>(R.id.tvGiftName)
        tvGiftName.text = item.giftName ?: ""
        //礼物是否点亮 / 收获数量 / 点亮条件
        val tvReceiveNum = helper.getView<AppCompatTextView>(R.id.tvReceiveNum)
        val tvNeedNum = helper.getView<AppCompatTextView>(R.id.tvNeedNum)
        tvNeedNum.visibility = View.GONE
        //礼物图标
        val ivIcon = helper.getView<AppCompatImageView>(R.id.ivIcon)
        val iconParams = ivIcon.layoutParams
        iconParams.width = itemWidth
        iconParams.height = itemWidth
        ivIcon.layoutParams = iconParams

        if (item.lightUp) {
            //已点亮
            ImageLoader.load(FloatingApplication.getInstance(), item.giftIcon, ivIcon, null)
            // A lit gift still below its standard shows progress, so obtainNum 3 and
            // lightUpStandard 5 give "3/" followed by "5". At or above the standard it shows x
            // plus the count, for example x7.
            if (item.obtainNum < item.lightUpStandard) {
                tvNeedNum.visibility = View.VISIBLE
                tvReceiveNum.text = item.obtainNum.toString() + "/"
                tvReceiveNum.color(R.color.colorFFC32F)
                tvNeedNum.text = item.lightUpStandard.toString()
                tvNeedNum.color(R.color.white)
            } else {
                tvReceiveNum.text = "x" + item.obtainNum
                tvReceiveNum.color(R.color.white)
            }
            tvGiftName.color(R.color.white)
        } else {
            //未点亮
            ImageLoader.loadBlackWhite(FloatingApplication.getInstance(), item.giftIcon, ivIcon, null)
            tvNeedNum.visibility = View.VISIBLE
            tvReceiveNum.text = item.obtainNum.toString() + "/"
            tvReceiveNum.color(R.color.color535353)
            tvNeedNum.text = item.lightUpStandard.toString()
            tvNeedNum.color(R.color.color535353)
            tvGiftName.color(R.color.color535353)
        }
    }
}
