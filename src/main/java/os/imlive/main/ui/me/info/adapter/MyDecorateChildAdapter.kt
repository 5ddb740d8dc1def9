/*
 * Binds a mixed list of decoration cards and props into one card layout, branching on each row's
 * runtime type. DecorateParam rows show a name, an image and, when owned, remaining time.
 * PropParam rows add a count and a near-expiry notice. In both branches isClick drives isSelected
 * on the card views, and rows of any other type leave the views unchanged.
 */
package os.imlive.main.ui.me.info.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.R
import os.imlive.main.data.http.param.DecorateParam
import os.imlive.main.data.http.param.PropParam

/**
 * T has no bound; only DecorateParam and PropParam rows are drawn.
 */
class MyDecorateChildAdapter<T>(private var isOwned: Boolean) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_my_decorate_card) {
    /**
     * Reassigned in every convert, so these refer to the views of the row bound last.
     */
    private var bgIv: ImageView? =
        null
    private var iconIv: ImageView? = null
    private var countTv: TextView? = null
    private var nameTv: TextView? = null
    private var validityTv: TextView? =
        null

    override fun convert(holder: BaseViewHolder, item: T) {
        bgIv = holder.getView(R.id.item_my_decorate_bg_iv)
        iconIv = holder.getView(R.id.item_my_decorate_icon_iv)
        countTv = holder.getView(R.id.item_my_decorate_count_tv)
        nameTv = holder.getView(R.id.item_my_decorate_name_tv)
        validityTv = holder.getView(R.id.item_my_decorate_validity_tv)
        // The row is read from data by holder position and matched on its runtime class, because T
        // gives no type information.
        when (val any = data[holder.adapterPosition]) {
            is DecorateParam -> {
                nameTv?.text = any.cardName
                countTv?.visibility = View.GONE
                GlideLoader.loadLiveImage(context, any.cardImgUrl, iconIv)
                validityTv?.visibility = View.VISIBLE
                // For decoration cards the validity line depends only on isOwned, not on the
                // expiry value.
                validityTv?.visibility = if (isOwned) View.VISIBLE else View.GONE
                // An expireTime of 0 leaves the validity text as it was before.
                if (any.expireTime != 0L) {
                    val useTime = TimeUtils.formatRemainTime(any.expireTime)
                    validityTv?.text = "剩余$useTime"
                }
                bgIv?.isSelected = any.isClick
                nameTv?.isSelected = any.isClick
                validityTv?.isSelected = any.isClick
            }
            is PropParam -> {
                nameTv?.text = any.propName
                countTv?.visibility = View.VISIBLE
                // The count gets an x prefix, so a propCount of 3 reads x3.
                countTv?.text = "x${any.propCount}"
                GlideLoader.loadLiveImage(context, any.propIcon, iconIv)
                validityTv?.visibility = View.VISIBLE
                validityTv?.visibility = if (any.expireTime != 0L) View.VISIBLE else View.GONE
                if (any.expireTime != 0L) {
                    // Values below 86400 (24*60*60) show the near-expiry text, so 3600 shows that
                    // notice while 90000 goes through formatRemainTime.
                    if (any.expireTime < 24 * 60 * 60L) {
                        validityTv?.text = "即将过期"
                    } else {
                        val useTime = TimeUtils.formatRemainTime(any.expireTime)
                        validityTv?.text = "剩余$useTime"
                    }
                }
                bgIv?.isSelected = any.isClick
                countTv?.isSelected = any.isClick
                nameTv?.isSelected = any.isClick
                validityTv?.isSelected = any.isClick
            }
        }
    }
}
