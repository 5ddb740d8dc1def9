/*
 * A vertical message list that owns its PubAdapter and a LinearLayoutManager with adjustable
 * smooth-scroll speed. When the adapter reports a message added, the list scrolls to its last
 * item. smoothToPosition picks a scroll speed by how far the target lies past the last visible
 * item, or jumps when it is far away.
 */
package os.imlive.main.ui.live.widget.pub

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.LivePKInvite
import os.imlive.main.kt.getDp
import os.imlive.main.ui.pub.PubAdapter
import os.imlive.main.ui.widget.LinearItemDecoration

class LiveScreenMessageRv @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val bindAdapter by lazy { PubAdapter(context) }

    //可调节滑动速度的LayoutManager
    private val mLayoutManager = ScrollSpeedLinearLayoutManger(context).also {
        it.setSpeedSlow(0.3f)
    }

    init {
        // With no item animator, appended messages show without an animation during the scroll.
        itemAnimator = null
        setHasFixedSize(true)
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength(40)
        layoutManager = mLayoutManager
        addItemDecoration(
            LinearItemDecoration(
                context,
                RecyclerView.VERTICAL,
                getDp(1),
                context.resources.getColor(R.color.gray_e0)
            )
        )

        adapter = bindAdapter.also {
            it.setListOperationListener(object : PubAdapter.ListOperationListener {
                override fun guideClick(type: PayloadType) {

                }

                override fun showPKDialog(invite: LivePKInvite) {

                }

                override fun follow(wrapper: PayloadWrapper<Any>) {

                }

                override fun showGift() {}

                // This is the only callback that acts: each added message scrolls the list to the
                // bottom.
                override fun addMsgSuccess() {
                    scrollToBottom()
                }

            })
        }
    }


    fun addItem(any: List<PayloadWrapper<Any>>) {
        bindAdapter.addAll(any as MutableList<PayloadWrapper<Any>>)
    }

    fun clearItem() {
        bindAdapter.clear()
    }

    fun getAdapterCount(): Int {
        return bindAdapter.itemCount
    }

    fun getRvAdapter(): PubAdapter {
        return bindAdapter
    }

    fun isScrollToBottom(): Boolean {
        // With an empty adapter both sides are -1 (RecyclerView.NO_POSITION), so this returns
        // true.
        return (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == getAdapterCount() - 1
    }

    fun itemPosition(item: Any): Int {
        return bindAdapter.datas.indexOf(item)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 滚动到底部
     */
    fun scrollToBottom() {
        smoothToPosition(getAdapterCount() - 1)
    }

    fun setItem(any: List<PayloadWrapper<Any>>) {
        // Clearing first makes this a full replace rather than an append.
        bindAdapter.clear()
        addItem(any)
    }

    fun smoothToPosition(mPosition: Int) {
        if (getAdapterCount() > 0) {
            // span is the distance from the last visible item to the target, for example target 40
            // with last visible 12 gives 28.
            val span =
                mPosition - (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // Target 50 with last visible 15 gives 35, so the list jumps with no animation; 28
            // picks 0.06, 10 picks 0.15, and zero or less keeps the previous factor.
            if (span > 30) {//差距超过30直接跳到目标位置
                scrollToPosition(mPosition)
                return
            } else if (span > 20) {
                mLayoutManager.setSpeedSlow(0.06f)
            } else if (span >= 3) {
                mLayoutManager.setSpeedSlow(0.15f)
            }  else if (span == 2) {
                mLayoutManager.setSpeedSlow(0.2f)
            } else if (span == 1) {
                mLayoutManager.setSpeedSlow(0.4f)
            }
            // Out-of-range positions are skipped, and the speed factor set above stays in place
            // for the next call.
            if (mPosition >= 0 && mPosition <= getAdapterCount() - 1) {
                smoothScrollToPosition(mPosition)
            }
        }
    }


}
