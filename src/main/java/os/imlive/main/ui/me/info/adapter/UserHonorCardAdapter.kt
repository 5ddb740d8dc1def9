/*
 * Lays out honor cards in a two-column grid whose card width defaults to half of the screen width
 * minus 46dp. convert first hides both optional overlays, then the item's type decides which one,
 * if any, comes back. Types 1 and 3 show the pair layout with two texts, and type 4 shows the
 * top-three avatar row through setRankHead. Every type sets the background from item.resId. Hiding
 * first matters because recycled rows keep the visibility from their last bind.
 */
package os.imlive.main.ui.me.info.adapter

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.UserHonorCardBean
import os.imlive.main.loader.ImageLoader
import os.imlive.main.util.DensityUtil

/**
 * Example: on a 1080-pixel-wide screen where 46dp is 138 pixels, each card is (1080 - 138) / 2 =
 * 471 pixels; integer division drops any odd pixel.
 */
class UserHonorCardAdapter(val itemWidth: Int = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(46)) / 2) :
    BaseQuickAdapter<UserHonorCardBean, BaseViewHolder>(R.layout.item_user_honor_card) {

    /**
     * Fills up to three avatar slots in order from list. Each slot is reset to the default first,
     * so slots beyond the list's size, or all three when list is null or empty, show the default.
     */
    private fun setRankHead(
        headFirst: AppCompatImageView,
        headSecond: AppCompatImageView,
        headThird: AppCompatImageView,
        list: List<String>?
    ) {
        headFirst.setImageResource(R.drawable.default_avatar)
        headSecond.setImageResource(R.drawable.default_avatar)
        headThird.setImageResource(R.drawable.default_avatar)
        list?.let {
            if (it.isNotEmpty()) {
                ImageLoader.loadCircle(
                    FloatingApplication.getInstance(),
                    it[0],
                    headFirst,
                    R.drawable.default_avatar
                )
                // Each further slot is loaded only when the list has that many entries, so a list
                // of two fills the first and second slots and leaves the third at the default.
                if (it.size > 1) {
                    ImageLoader.loadCircle(
                        FloatingApplication.getInstance(),
                        it[1],
                        headSecond,
                        R.drawable.default_avatar
                    )
                    if (it.size > 2) {
                        ImageLoader.loadCircle(
                            FloatingApplication.getInstance(),
                            it[2],
                            headThird,
                            R.drawable.default_avatar
                        )
                    }
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: UserHonorCardBean) {
        val rankHeadLayout = helper.getView<FrameLayout>(R.id.rankHeadLayout)
        val pairLayout = helper.getView<LinearLayoutCompat>(R.id.itemCpLayout)
        //隐藏无用布局
        rankHeadLayout.visibility = View.GONE
        pairLayout.visibility = View.GONE
        val frameLayout = helper.getView<LinearLayoutCompat>(R.id.itemCardLayout)
        val layoutParams = frameLayout.layoutParams
        // Only the width is set; the height stays as the layout defines it.
        layoutParams.width = itemWidth
        frameLayout.layoutParams = layoutParams
        when (item.type) {
            1, 3 -> {
                frameLayout.setBackgroundResource(item.resId)
                pairLayout.visibility = View.VISIBLE
                // item.top goes to tvEnd and item.bottom to tvStart.
                helper.setText(R.id.tvEnd, item.top)
                helper.setText(R.id.tvStart, item.bottom)
            }

            4 -> {
                frameLayout.setBackgroundResource(item.resId)
                rankHeadLayout.visibility = View.VISIBLE
                helper.setText(R.id.tvTopEnd, item.top)
                setRankHead(
                    helper.getView(R.id.ivHeadFirst),
                    helper.getView(R.id.ivHeadSecond),
                    helper.getView(R.id.ivHeadThird),
                    item.giftReceiveRankTop3Head
                )
            }
            //其余
            else -> frameLayout.setBackgroundResource(item.resId)
        }
    }

}
