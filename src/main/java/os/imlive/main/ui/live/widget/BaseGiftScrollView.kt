/*
 * Shows one page of gifts in a RecyclerView and tracks which gift, count option and position the
 * user has picked. The view owns a GiftAdapter; tapping a gift icon either selects it or, if it is
 * already selected, steps its count option, and then reports through giftSelect to the optional
 * SendConDisListener. setGifts refills the adapter, picks a layout by gift type and scrolls to the
 * restored position. triggerTimeCountDown must be called from outside to refresh rows that have
 * not yet expired.
 */
package os.imlive.main.ui.live.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmField
import kotlin.math.max
import os.imlive.main.R
import os.imlive.main.data.model.Gift
import os.imlive.main.ui.live.adapter.GiftAdapter
import os.imlive.main.ui.live.manager.LinearTopSmoothScroller
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.banner.PageControl
import os.imlive.main.util.DensityUtil

@SuppressLint("ViewConstructor")
class BaseGiftScrollView(
    private val mHost: FragmentActivity, @JvmField var index: Int,
    private val fromLive: Boolean,
    private val isKnapsack: Boolean,
    private val sendConDisListener: SendConDisListener?
) : LinearLayout(mHost), PageControl.OnPageControlListener, GiftAdapter.GiftSelectedListener {

    var rvGift: RecyclerView? = null
    var tvEmpty: TextView? = null
    @JvmName("currentGiftOf") fun getCurrentGift() = currentGift
    var currentGift: Gift? = null
    var page = 0
    @JvmName("setGiftNumIndexTo") fun setGiftNumIndex(index: Int) { giftNumIndex = index }
    @JvmName("giftNumIndexOf") fun getGiftNumIndex() = giftNumIndex
    var giftNumIndex: Int = 0
    @JvmField
    var mPosition: Int = 0
    var number: Int = 0
    var giftAdapter: GiftAdapter? = null

    init {
        val view = LayoutInflater.from(mHost).inflate(R.layout.layout_gift_scroll_view, this)
        initView(view)
    }

    private fun initView(view: View) {
        rvGift = view.findViewById(R.id.rv_gift)
        tvEmpty = view.findViewById(R.id.tv_empty)

        rvGift?.let {
            // The view's own index is passed to the adapter as its page, while the adapter's index
            // is fixed at 0.
            giftAdapter = GiftAdapter(mHost, 0, index, fromLive, isKnapsack, this)
            it.adapter = giftAdapter
        }

        rvGift?.addItemDecoration(
            LinearItemDecoration(
                mHost,
                HORIZONTAL, DensityUtil.dp2px(5), ContextCompat.getColor(mHost, R.color.transparent), 0
            )
        )
        giftAdapter?.addChildClickViewIds(R.id.iv_icon)
        giftAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val gift = adapter.data[position] as Gift
            when (view.id) {
                R.id.iv_icon -> {
                    // Empty slots ignore taps and fire no callbacks.
                    if (gift.isEmpty) {
                        return@setOnItemChildClickListener
                    }
                    var giftNum = 0
                    // Tapping the already selected gift steps through the gift count options
                    if (giftAdapter != null && giftAdapter!!.current == position) {
                        if (gift.bursts > 0 && fromLive) {
                            // With index -2 the count option advances while it is below the last
                            // one, and jumps straight to the last once isAllGift reports true. For
                            // example, with giftNumSize 4 and index 3, giftNum stays 0, so the
                            // option wraps back to the first.
                            if (index == -2) {
                                if (giftAdapter!!.giftNumIndex < giftAdapter!!.giftNumSize - 1) {
                                    giftAdapter!!.giftNumIndex++
                                    if (giftAdapter!!.isAllGift(giftAdapter!!.giftNumIndex, gift.count)) {
                                        giftAdapter!!.giftNumIndex = giftAdapter!!.giftNumSize - 1
                                    }
                                    giftNum = giftAdapter!!.giftNumIndex
                                }
                            } else {
                                // Other pages stop below the last option: with giftNumSize 4,
                                // index 1 goes to 2, but index 2 wraps to 0.
                                if (giftAdapter!!.giftNumIndex < giftAdapter!!.giftNumSize - 2) {
                                    giftNum = giftAdapter!!.giftNumIndex + 1
                                }
                            }
                        }
                        // Applied even when no branch above ran, so gifts without bursts, or
                        // outside a live room, always reset to option 0.
                        giftAdapter?.giftNumIndex = giftNum
                        adapter.notifyItemChanged(position, 0)
                    } else {
                        // Selecting a different gift always starts at the first count option.
                        giftAdapter?.giftNumIndex = 0
                        giftAdapter?.current = position
                    }
                    giftSelect(gift, index, giftAdapter?.giftNumIndex ?: 0, giftAdapter?.current ?: 0)
                    // The adapter tags the cell's root with the view to shake.
                    GiftAdapter.shakeAnim(adapter.getViewByPosition(position, R.id.emotion_gift_item_root)?.tag as View)

                }
            }
        }
    }

    override fun onPageControl(value: Any?) {

    }

    override fun giftSelect(currentGift: Gift?, page: Int, giftNumIndex: Int, position: Int) {
        // animationEnd and onSelectGift fire only when the selection changes, while onClickItem
        // fires on every tap, including repeat taps that cycle the count.
        if (this.currentGift == null || this.currentGift != currentGift) {
            sendConDisListener?.apply {
                animationEnd()
                onSelectGift(currentGift)
            }
        }
        sendConDisListener?.onClickItem(currentGift)
        this.currentGift = currentGift
        this.page = page
        this.giftNumIndex = giftNumIndex
        mPosition = position

    }

    fun setGifts(list: List<Gift>?, giftNumIndex: Int, position: Int, allPage: Int) {
        // Only the page with index -2 shows the empty-state text.
        if (index == -2) {
            tvEmpty?.isVisible = list.isNullOrEmpty()
        }
        giftAdapter?.setList(list)
        giftAdapter?.giftNumIndex = giftNumIndex
        giftAdapter?.current = position

        if (!list.isNullOrEmpty()) {
            // The first gift decides the layout for the whole list: interaction gifts scroll in a
            // horizontal row, and all others use a 4-column grid.
            val layoutManager = if (list[0].isInteractionGift) {
                LinearLayoutManager(mHost, HORIZONTAL, false)
            } else {
                GridLayoutManager(mHost, 4)
            }
            rvGift?.layoutManager = layoutManager
            // A negative position such as -1 selects item 0 as currentGift, but mPosition keeps
            // -1.
            currentGift = list[max(position, 0)]
            this.giftNumIndex = giftNumIndex
            mPosition = position
            LinearTopSmoothScroller.scrollItemToTop(rvGift, mHost, position, false)

        }

    }

    fun reset() {


    }

    fun triggerTimeCountDown() {
        giftAdapter?.run {
            // Pairs each item with its adapter position so that only gifts whose expireTime is
            // still in the future are redrawn, using payload 2 rather than a full rebind.
            data.withIndex().mapTo(ArrayList(data.size)) {
                (it.index to it.value)
            }.filter {
                (it.second as Gift).expireTime > System.currentTimeMillis()
            }.forEach {
                notifyItemChanged(it.first, 2)
            }
        }
    }


    interface SendConDisListener {
        fun animationEnd()
        fun onSelectGift(currentGift: Gift?)
        fun onClickItem(currentGift: Gift?)
    }
}
