/*
 * Binds gift, prop and interaction-gift entries to grid cells and tracks one selected position,
 * whose border and send-count badge differ from the other cells. A full bind goes through convert,
 * which picks a binder by item type or the interaction flag. Each binder first swaps in a wait
 * placeholder for empty items, then fills the icon, name, price and lock state and hands off to
 * the extra-info helpers. Setting current repaints the old and new positions with a payload. The
 * partial convert overload can then refresh only the extra info, the count badge or the expiry
 * display instead of rebinding the cell. giftNumIndex is shared state that the count badge reads
 * and that is reset when the selection is cleared.
 */
package os.imlive.main.ui.live.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlin.jvm.JvmStatic

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.framework.view.shape.drawable.StrokeGradientLRDrawable
import os.imlive.framework.view.shape.widget.HCountdownTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.Gift
import os.imlive.main.kt.colorGradient
import os.imlive.main.kt.dp
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.toDayHHMM

/**
 * The list starts empty because null is passed to the superclass. isKnapsack picks which expiry
 * display gifts use, a tabIndex of -2 turns on the count badge, and fromLive gates the send-count
 * badge.
 */
class GiftAdapter(
        private val mContext: Context,
        private val index: Int,
        private val tabIndex: Int,
        private val fromLive: Boolean,
        // 是否是背包样式
        private val isKnapsack: Boolean,
        private val giftSelectedListener: GiftSelectedListener)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Position in giftNumImageList of the selected cell's send-count image. Any value outside 0
     * until giftNumSize falls back to the first image, including the -1 written when the selection
     * clears.
     */
    var giftNumIndex: Int = 0;

    /**
     * 更新选中位置
     */
    var current = -1
        set(position) {
            // Keeps the previous value so both the old and the new cell can be redrawn. Each one
            // is notified with payload 1 (PAYLOAD_ITEM), which the partial convert routes to
            // setGiftExtraInfo for ordinary gifts. For example, moving from 3 to 7 repaints cell 3
            // as unselected and cell 7 as selected; setting -1 after 7 repaints only 7 and resets
            // giftNumIndex.
            val last = field
            field = position
            val integer = 1

            if (field == -1) {
                giftNumIndex = -1;
            }
            //更新未选中点击的item
            if (last >= 0) {
                // A last value of -1 means there was no earlier selection, so nothing is repainted
                // for it.
                notifyItemChanged(last, integer)
            }
            //更新选中点击的item
            if (field >= 0) {
                notifyItemChanged(field, integer)
            }
        }
    private val resources: Resources = mContext.resources
    /**
     * Gold icon drawn to the left of interaction-gift prices. Its bounds are set in init because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private val iconGold10 = resources.getDrawable(R.drawable.ic_live_gold_20)
    /**
     * giftNumIndex picks an image by its position in this array, not by the number in the resource
     * name.
     */
    private val giftNumImageList = intArrayOf(
            R.mipmap.ic_icon_gift_num_1,
            R.mipmap.ic_icon_gift_num_10,
            R.mipmap.ic_icon_gift_num_2,
            R.mipmap.ic_icon_gift_num_20,
            R.mipmap.ic_icon_gift_num_3,
            R.mipmap.ic_icon_gift_num_5,
            R.mipmap.ic_icon_gift_num_30,
            R.mipmap.ic_icon_gift_num_4,
            R.mipmap.ic_icon_gift_num_9
    )

    /**
     * Upper bound that updateSelectNum uses to reject out-of-range values of giftNumIndex.
     */
    val giftNumSize = giftNumImageList.size


    /**
     * Callback contract that carries the chosen gift, the index and tabIndex values, and a send
     * count.
     */
    interface GiftSelectedListener {
        fun giftSelect(gift: Gift?, index: Int, tabIndex: Int, giftNum: Int);
    }

    /**
     * Registers one layout per item type (0, 1 and 2). Stable ids rely on getItemId returning a
     * distinct value for every row.
     */
    init {
        iconGold10.setBounds(0, 0, iconGold10.minimumWidth, iconGold10.minimumHeight)
        addItemType(0, R.layout.emotion_gift_item_view)
        addItemType(1, R.layout.emotion_gift_prop_item_view)
        addItemType(2, R.layout.emotion_gift_interaction_item_view)
        setHasStableIds(true)
    }

    /**
     * The item must be a Gift or the cast throws. itemType 1 wins over isInteractionGift, so a
     * prop flagged as interaction still binds as a prop. Every other item binds as an interaction
     * gift or a plain gift by the flag alone.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val item = item as Gift
        val pos = holder.adapterPosition
        if (item.itemType == 1) {
            bingPropHolder(pos, holder, item)
        } else if (item.isInteractionGift) {
            bingGiftInteractionHolder(pos, holder, item)
        } else {
            bingGiftHolder(pos, holder, item)
        }
    }


    /**
     * Prop cells use propUrl and propName instead of iconUrl and name, and show no price. Unlike
     * setGiftExtraInfo, this path never touches the send-count badge or the true-love icon.
     */
    private fun bingPropHolder(pos: Int, holder: BaseViewHolder, item: Gift) {
        if (item.isEmpty) {
            showWaitGroup(holder)
            return
        }

        GlideLoader.preloadAndLoadAvatar(FloatingApplication.getInstance(), item.propUrl, holder.getViewOrNull<AppCompatImageView>(R.id.emotion_gift_icon))
        holder.getViewOrNull<View>(R.id.emotion_gift_item_root)?.tag = holder.getViewOrNull<View?>(R.id.emotion_gift_bg)

        // Both visibility lines undo showWaitGroup, because a recycled holder may last have shown
        // an empty item.
        holder.getViewOrNull<View>(R.id.emotion_gift_layout)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.emotion_bag_wait_rl)?.visibility = View.GONE

        holder.getViewOrNull<TextView?>(R.id.emotion_gift_name_tv)?.text = item.propName
        val expLvIcon = holder.getViewOrNull<AppCompatImageView>(R.id.emotion_gift_bag_exp_lv_iv);
        if (expLvIcon != null) {
            expLvIcon.visibility = if (item.isLock) View.VISIBLE else View.GONE
        }

        // A positive expireTime shows a gradient-coloured remaining-time label built by
        // TimeUtils.formatRemainingTime. Zero or a negative value hides it, so a recycled cell
        // does not keep an old text.
        if (item.expireTime > 0) {
            val currentTime = System.currentTimeMillis()
            val remainingDays = TimeUtils.formatRemainingTime(currentTime, item.expireTime)
            val expireTime = holder.getViewOrNull<TextView?>(R.id.emotion_gift_bag_expire_time_tv);
            if (expireTime != null) {
                expireTime.text =  String.format("%s后过期", remainingDays)
            }
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_bag_expire_time_tv)?.visibility = View.VISIBLE;
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_bag_expire_time_tv)?.colorGradient(ContextCompat.getColor(mContext, R.color.color_25E5C3),
                ContextCompat.getColor(mContext, R.color.color_EB5AAA));
        } else {
            holder.getViewOrNull<View?>(R.id.emotion_gift_bag_expire_time_tv)?.visibility = View.GONE;
        }

        setPropExtraInfo(holder, pos, item)
    }

    /**
     * A price of 0 shows as free; any other price gets a diamond suffix, so 30 becomes "30钻石". A
     * null name becomes empty, which clears a recycled cell's old name.
     */
    private fun bingGiftHolder(pos: Int, holder: BaseViewHolder, item: Gift) {
        if (item.isEmpty) {
            showWaitGroup(holder)
            return
        }

        GlideLoader.preloadAndLoadAvatar(FloatingApplication.getInstance(), item.iconUrl, holder.getViewOrNull<AppCompatImageView>(R.id.emotion_gift_icon))
        holder.getViewOrNull<View>(R.id.emotion_gift_item_root)?.tag = holder.getViewOrNull<View?>(R.id.emotion_gift_bg)

        holder.getViewOrNull<View>(R.id.emotion_gift_layout)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.emotion_bag_wait_rl)?.visibility = View.GONE

        if (item.price == 0) {
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_price_tv)?.text = "免费";
        } else {
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_price_tv)?.text = item.price.toString() + "钻石";
        }
        holder.getViewOrNull<TextView?>(R.id.emotion_gift_name_tv)?.text = item.name ?: ""

        val expLvIcon = holder.getViewOrNull<AppCompatImageView>(R.id.emotion_gift_bag_exp_lv_iv);
        if (expLvIcon != null) {
            expLvIcon.visibility = if (item.isLock) View.VISIBLE else View.GONE
        }
        setGiftExtraInfo(holder, pos, item)
    }

    @SuppressLint("SetTextI18n")
    private fun bingGiftInteractionHolder(pos: Int, holder: BaseViewHolder, item: Gift) {
        if (item.isEmpty) {
            showWaitGroup(holder)
            return
        }

        GlideLoader.preloadAndLoadAvatar(
            FloatingApplication.getInstance(),
            item.iconUrl,
            holder.getViewOrNull<AppCompatImageView>(R.id.emotion_gift_icon)
        )
        holder.getViewOrNull<View>(R.id.emotion_gift_item_root)?.tag =
            holder.getViewOrNull<View?>(R.id.emotion_gift_bg)

        holder.getViewOrNull<View>(R.id.emotion_gift_layout)?.visibility = View.VISIBLE
        holder.getViewOrNull<View>(R.id.emotion_bag_wait_rl)?.visibility = View.GONE

        if (item.price == 0) {
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_price_tv)?.text = "免费";
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_price_tv)
                ?.setCompoundDrawables(null, null, null, null)
        } else {
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_price_tv)?.text =
                item.price.toString()
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_price_tv)
                ?.setCompoundDrawables(iconGold10, null, null, null)
        }
        holder.getViewOrNull<TextView?>(R.id.emotion_gift_name_tv)?.text = item.name ?: ""

        val expLvIcon = holder.getViewOrNull<AppCompatImageView>(R.id.emotion_gift_bag_exp_lv_iv);

        if (expLvIcon != null) {
            expLvIcon.visibility = if (item.isLock) View.VISIBLE else View.GONE
        }

        val gift_group_save = holder.getViewOrNull<TextView>(R.id.gift_group_save)
        gift_group_save?.text = item.interactionText

        // Selection has to be drawn here, because interaction gifts never pass through
        // setGiftExtraInfo. The partial convert also rebinds them fully on every payload.
        if (pos == current) {
            holder.getViewOrNull<View?>(R.id.emotion_gift_item_root)
                ?.setBackground(getStrokeGradientDrawable(1));
        } else {
            holder.getViewOrNull<View?>(R.id.emotion_gift_item_root)
                ?.setBackgroundColor(resources.getColor(R.color.color_39F2F5FA));
        }
    }


    /**
     * Type 0 returns the selected-background shape resource, which ContextCompat.getDrawable may
     * return as null. Any other value builds a StrokeGradientLRDrawable from two parsed colours
     * and the dp values 16 and 1.5.
     */
    private fun getStrokeGradientDrawable(type: Int): Drawable? {
        return if (type == 0) ContextCompat.getDrawable(
            context,
            R.drawable.shape_gift_item_bg_select
        ) else StrokeGradientLRDrawable(
            intArrayOf(
                "#E072FB".parseColor(),
                "#A674FB".parseColor()
            ),
            dp(16).toFloat(),
            dp(1.5f).toFloat()
        )
    }


    companion object {
        /**
         * Payload codes for the partial convert, which reads only the first payload. PAYLOAD_NUM
         * redraws the send-count badge and PAYLOAD_TIME the expiry display. Any other value,
         * PAYLOAD_ITEM included, redraws the whole extra info without restarting the countdown.
         */
        const val PAYLOAD_NUM = 0
        const val PAYLOAD_ITEM = 1
        const val PAYLOAD_TIME = 2

        /**
         * 抖动动画
         *
         */
        @JvmStatic
        fun shakeAnim(target: View) {
            // 放大
            val firstAnim: ObjectAnimator = ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1.1f).setDuration(30)
            val secondAnim: ObjectAnimator = ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1.1f).setDuration(30)
            // 缩小
            val thirdAnim: ObjectAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1.1f, 0.95f).setDuration(30)
            val fourAnim: ObjectAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1.1f, 0.95f).setDuration(30)
            // 还原
            val fiveAnim: ObjectAnimator = ObjectAnimator.ofFloat(target, "scaleX", 0.95f, 1f).setDuration(30)
            val sixAnim: ObjectAnimator = ObjectAnimator.ofFloat(target, "scaleY", 0.95f, 1f).setDuration(30)

            // Chains three scale pairs: grow from 0.9 to 1.1, shrink to 0.95, then settle at 1.
            // Each pair runs X and Y together, and after() starts a pair once the previous pair's
            // Y animator ends.
            val animatorSet = AnimatorSet()
            animatorSet.play(firstAnim).with(secondAnim)
            animatorSet.play(thirdAnim).with(fourAnim).after(secondAnim)
            animatorSet.play(fiveAnim).with(sixAnim).after(fourAnim)
            // An AnimatorSet duration applies to every child animator. Each step therefore runs
            // for 90 ms instead of the 30 ms set on it, about 270 ms in total.
            animatorSet.duration = 90
            animatorSet.start()
        }
    }

    /**
     * Gifts are keyed by gid and props by propId: a gid above 0 wins, otherwise propId is
     * returned. For example, gid 0 with propId 12 gives 12. Every row must hold a Gift, and ids
     * must not collide across rows for stable ids to hold.
     */
    override fun getItemId(position: Int): Long {
        var gift: Gift = data[position] as Gift
        var gid = gift.gid
        var pid = gift.propId
        return if (gid > 0) gid else pid
    }

    /**
     * Redraws everything that depends on selection and labels. PAYLOAD_ITEM repaints pass
     * isToFlashTime as false, so a running countdown is not restarted. The three label views are
     * hidden first, so a reused holder shows only the label chosen below.
     */
    private fun setGiftExtraInfo(holder: BaseViewHolder, pos: Int, item: Gift, isToFlashTime: Boolean = true) {
        updateSelectNum(holder, item, pos)
        holder.getViewOrNull<View>(R.id.emotion_gift_vip_label_tv)?.visibility = View.GONE
        holder.getViewOrNull<View>(R.id.emotion_gift_vip_exp_tv)?.visibility = View.GONE
        holder.getViewOrNull<View>(R.id.widget_iv_trueLove)?.visibility = View.GONE

        //显示真心用户等级信息
        val loveResId = inflateTrueLoveLevelIcon(item.trueLoveLevel);
        if (loveResId != -1) {
            val loveView = holder.getViewOrNull<AppCompatImageView>(R.id.widget_iv_trueLove);
            if (loveView != null) {
                loveView?.visibility = View.VISIBLE;
                loveView?.setImageResource(loveResId);
            }
        } else {
            //显示vip等级信息
            if (!TextUtils.isEmpty(item.vipLabel)) {
                holder.getViewOrNull<View>(R.id.emotion_gift_vip_label_tv)?.visibility = View.VISIBLE
                holder.getViewOrNull<TextView?>(R.id.emotion_gift_vip_label_tv)?.text =
                    item.vipLabel
            } else if (!TextUtils.isEmpty(item.label)) {
                holder.getViewOrNull<View>(R.id.emotion_gift_vip_exp_tv)?.visibility = View.VISIBLE
                //显示用户经验等级信息
                holder.getViewOrNull<TextView?>(R.id.emotion_gift_vip_exp_tv)?.text =
                    item.label
            }
        }

        //判断是否选中
        if (pos == current) {
            holder.getViewOrNull<View?>(R.id.emotion_gift_item_root)
                ?.setBackground(getStrokeGradientDrawable(0));
            holder.getViewOrNull<View?>(R.id.emotion_gift_num)?.visibility = View.GONE;
        } else {
            holder.getViewOrNull<View?>(R.id.emotion_gift_item_root)
                ?.setBackgroundColor(resources.getColor(R.color.color_39F2F5FA));
        }
        //背包页显示数量
        if (tabIndex == -2) {
            holder.getViewOrNull<View?>(R.id.tv_gift_num)?.visibility = View.VISIBLE;
            holder.getViewOrNull<TextView?>(R.id.tv_gift_num)?.text = "x" + item.count;
        } else {
            holder.getViewOrNull<View?>(R.id.tv_gift_num)?.visibility = View.GONE;
        }

        //更新时间
        updateTime(holder, item, pos, isToFlashTime);

    }

    /**
     * Prop counterpart of setGiftExtraInfo without the true-love icon, the send-count badge or the
     * expiry refresh. Its count badge reads item.num instead of item.count.
     */
    private fun setPropExtraInfo(holder: BaseViewHolder, pos: Int, item: Gift) {
        holder.getViewOrNull<View>(R.id.emotion_gift_vip_label_tv)?.visibility = View.GONE
        holder.getViewOrNull<View>(R.id.emotion_gift_vip_exp_tv)?.visibility = View.GONE
        //显示vip等级信息
        if (!TextUtils.isEmpty(item.vipLabel)) {
            holder.getViewOrNull<View>(R.id.emotion_gift_vip_label_tv)?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_vip_label_tv)?.text =
                item.vipLabel
        } else if (!TextUtils.isEmpty(item.label)) {
            holder.getViewOrNull<View>(R.id.emotion_gift_vip_exp_tv)?.visibility = View.VISIBLE
            //显示用户经验等级信息
            holder.getViewOrNull<TextView?>(R.id.emotion_gift_vip_exp_tv)?.text =
                item.label
        }
        //判断是否选中
        if (pos == current) {
            holder.getViewOrNull<View?>(R.id.emotion_gift_item_root)
                ?.setBackground(getStrokeGradientDrawable(0));
        } else {
            holder.getViewOrNull<View?>(R.id.emotion_gift_item_root)
                ?.setBackgroundColor(resources.getColor(R.color.color_39F2F5FA));
        }
        //背包页显示数量
        if (tabIndex == -2) {
            holder.getViewOrNull<View?>(R.id.tv_gift_num)?.visibility = View.VISIBLE;
            holder.getViewOrNull<TextView?>(R.id.tv_gift_num)?.text = "x" + item.num;
        } else {
            holder.getViewOrNull<View?>(R.id.tv_gift_num)?.visibility = View.GONE;
        }

    }

    /**
     * Knapsack adapters always refresh the static expiry date. Other adapters refresh the
     * countdown only when isToFlashTime is true. Full binds and PAYLOAD_TIME therefore restart the
     * countdown, while PAYLOAD_ITEM repaints leave it running.
     */
    fun updateTime(
            holder: BaseViewHolder,
            item: Gift,
            pos: Int,
            isToFlashTime: Boolean = true
    ) {
        // 刷新失效时间
        if (isKnapsack) {
            updateExpireTime(item, holder)
        } else {
            if (isToFlashTime) {
                updateExpireTimePrivilege(item, holder)
            }
        }
    }

    private fun updateExpireTime(item: Gift, holder: BaseViewHolder) {
        // The date is shown only for a future expireTime that is not the one excluded constant;
        // otherwise the view is hidden.
        if (item.expireTime > System.currentTimeMillis() && item.expireTime != 4102415999000L) {
            val currentTime = System.currentTimeMillis()
            val remainingDays = TimeUtils.formatExpireDate(currentTime, item.expireTime)
            holder.getViewOrNull<TextView?>(R.id.tv_expire_time)?.text =
                    mContext.getString(R.string.str_remaining_expiration_time, remainingDays)
            holder.getViewOrNull<View?>(R.id.tv_expire_time)?.visibility = View.VISIBLE
        } else {
            holder.getViewOrNull<View?>(R.id.tv_expire_time)?.visibility = View.GONE
        }
    }

    private fun updateExpireTimePrivilege(item: Gift, holder: BaseViewHolder) {
        if (item.expireTime > System.currentTimeMillis() && item.expireTime != 4102415999000L) {
            // Works in milliseconds remaining. For example, with 90,061,000 ms left, the text is
            // set at once from 90061 seconds through toDayHHMM. After that, each tick's callback
            // receives the remaining milliseconds and returns the new text, and it hides the view
            // at 0 or below.
            val currentTime = item.expireTime - System.currentTimeMillis()
            holder.getViewOrNull<HCountdownTextView?>(R.id.emotion_gift_count_down_tv)?.let { textView ->
                textView.text=(currentTime / 1000).toInt().toDayHHMM(true)
                textView.startCountdownTimeWithAutoCorrect(currentTime) {
                    // 倒计时结束后隐藏
                    if (it <= 0) {
                        textView.visibility = View.GONE
                    }
                    (it / 1000).toInt().toDayHHMM(true)
                }
            }
            // Made visible after the countdown starts, so a recycled view that an earlier
            // countdown hid is shown again.
            holder.getViewOrNull<View?>(R.id.emotion_gift_count_down_tv)?.visibility = View.VISIBLE
        } else {
            holder.getViewOrNull<View?>(R.id.emotion_gift_count_down_tv)?.visibility = View.GONE
        }
    }

    /**
     * Placeholder state for empty items: flat background, content hidden and wait group shown.
     * Each binder returns right after calling this, so no other view in the cell is touched.
     */
    private fun showWaitGroup(holder: BaseViewHolder) {
        holder.getViewOrNull<View>(R.id.emotion_gift_item_root)?.setBackgroundColor(resources.getColor(R.color.color_39F2F5FA))
        holder.getViewOrNull<View>(R.id.emotion_gift_layout)?.visibility = View.GONE
        holder.getViewOrNull<View>(R.id.emotion_bag_wait_rl)?.visibility = View.VISIBLE
    }

    /**
     * 更新赠送数量
     *
     * @param pos int 当前点击的pos
     */
    fun updateSelectNum(holder: BaseViewHolder, item: Gift, pos: Int) {
        // The send-count badge appears only for items with bursts above 0, and only in adapters
        // built with fromLive. For the selected cell, the hit image replaces the number view. A
        // giftNumIndex of 3 shows the fourth image, while -1 or 9 falls back to the first.
        if (item.bursts > 0 && fromLive) {
            if (pos == current) {
                holder.getViewOrNull<View?>(R.id.emotion_gift_num)?.visibility = View.GONE
                holder.getViewOrNull<View>(R.id.emotion_gift_num_hit_iv)?.visibility = View.VISIBLE
                // 赠送数量背景
                val giftNumIv: AppCompatImageView? = holder.getViewOrNull(R.id.emotion_gift_num_hit_iv)
                val srcResId = if (giftNumIndex > -1 && giftNumIndex < giftNumSize)
                    giftNumImageList[giftNumIndex]
                else
                    giftNumImageList[0]
                giftNumIv?.setImageResource(srcResId)
            } else {
                holder.getViewOrNull<View?>(R.id.emotion_gift_num)?.visibility = View.VISIBLE
                holder.getViewOrNull<View?>(R.id.emotion_gift_num_hit_iv)?.visibility = View.GONE
            }
        } else {
            holder.getViewOrNull<View?>(R.id.emotion_gift_num_hit_iv)?.visibility = View.GONE
            holder.getViewOrNull<View?>(R.id.emotion_gift_num)?.visibility = View.GONE
        }
    }

    /**
     * 按payload局部刷新
     *
     * @param holder BaseViewHolder
     * @param payloads List<Any>?
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity, payloads: List<Any>) {
        // Empty payloads mean a full bind. Only payloads[0] is read, and it must be an Int or the
        // cast throws. Props and interaction gifts ignore the payload and are rebound fully.
        if (payloads.isNullOrEmpty()) {
            convert(holder, item)
        } else {
            val item = item as Gift
            val type = item.itemType
            val pos = holder.adapterPosition
            val payload = payloads[0] as Int
            if (type == 1 || item.isInteractionGift) {
                convert(holder, item)
            } else {
                when (payload) {
                    PAYLOAD_NUM -> {
                        updateSelectNum(holder, item, pos)
                    }
                    PAYLOAD_TIME -> {
                        updateTime(holder, item, pos)
                    }
                    else -> {
                        setGiftExtraInfo(holder, pos, item, isToFlashTime = false)
                    }
                }
            }

        }
    }


    /**
     * icon内 职级标识
     */
    private fun inflateTrueLoveLevelIcon(lv: Int): Int {
        // A level between two icons takes the lower one, e.g. 6 shows the level 5 icon. Any other
        // level, zero and negatives included, yields -1, which setGiftExtraInfo treats as no icon.
        val resId = when (lv) {
            in 1..1 -> R.mipmap.icon_true_love_1
            in 2..2 -> R.mipmap.icon_true_love_2
            in 3..3 -> R.mipmap.icon_true_love_3
            in 4..4 -> R.mipmap.icon_true_love_4
            in 5..6 -> R.mipmap.icon_true_love_5
            in 7..9 -> R.mipmap.icon_true_love_7
            in 10..11 -> R.mipmap.icon_true_love_10
            in 12..14 -> R.mipmap.icon_true_love_12
            in 15..15 -> R.mipmap.icon_true_love_15
            else -> -1
        }
        return resId
    }

    /**
     * 屏蔽全站礼物
     */
    fun isAllGift(badge: Int, giftPrice: Long): Boolean {
        // Returns true when giftPrice is below the threshold for the badge. For example, badge 3
        // with price 50 gives true and with price 99 gives false. Badge 0 is true only for prices
        // below 1, and badges outside 0 to 7 always return false.
        return when (badge) {
            0 -> (giftPrice < 1L)
            1 -> (giftPrice < 9L)
            2 -> (giftPrice < 19L)
            3 -> (giftPrice < 99L)
            4 -> (giftPrice < 199L)
            5 -> (giftPrice < 520L)
            6 -> (giftPrice < 1314L)
            7 -> (giftPrice < 3344L)
            else -> false
        }
    }
}
