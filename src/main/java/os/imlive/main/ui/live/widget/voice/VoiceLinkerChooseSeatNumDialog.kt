/*
 * Builds a bottom dialog for putting one user on a chosen seat. showDialog sets the fields, fills
 * listItem from LiveVoiceLinkerManager through handlerData, then binds the layout, where initView
 * shows the seats in a grid. Tapping an enabled cell stores chooseSeat and moves the single
 * selection mark. Confirming calls clickHandler, which sends an up-seat or jump-seat invite based
 * on the user's current seat and reports the result to listener. handlerData must run before
 * initView reads listItem.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class VoiceLinkerChooseSeatNumDialog {

    /**
     * 抱用户上麦
     * @param nickName 用户呢称
     * @param uid 用户uid
     * @param listener 回调
     */
    companion object {
        fun showDialog(
            context: Context,
            nickName: String,
            uid: Long,
            listener: (Boolean) -> Unit = {}
        ): VoiceLinkerChooseSeatNumDialog {
            val mDialog = VoiceLinkerChooseSeatNumDialog()
            mDialog.nickName = nickName
            mDialog.uid = uid
            mDialog.listener = listener
            mDialog.context = context
            mDialog.handlerData()
            // Dating mode puts three seats in each row, and every other mode puts four.
            val spanCount = if (LiveVoiceManager.getInstance().roomMode.isDating()) 3 else 4
            AnyLayer.dialog(context)
                .M(R.layout.dialog_choose_seat_num)
                .I()
                .O(Gravity.BOTTOM)
                .Q(8)
                .addDataBindCallback {
                    // This runs when the layer binds its view, so initView receives the layer to
                    // keep for later dismissal, and listItem is already filled by then.
                    mDialog.initView(it, spanCount)
                }
                .show()

            return mDialog
        }
    }

    private lateinit var context: Context
    private var nickName: String = ""
    private var uid: Long = 0L
    /**
     * Seat number picked in the grid, where 0 means nothing is picked yet; the seat at index 0 is
     * never listed, so any real choice is above 0.
     */
    private var chooseSeat = 0
    private var listener: (Boolean) -> Unit = {}
    private val listItem: ArrayList<ChooseItemData> = ArrayList()
    /**
     * Set in initView and used by clickHandler to close the dialog; it is null until the layout
     * binds.
     */
    private var layer: Layer? = null

    private fun initView(layer: Layer, spanCount: Int = 4) {
        this.layer = layer

        // A name longer than 10 characters is cut to its first 10 plus an ellipsis, so a
        // 12-character name shows 10 characters then "...", and shorter names show in full.
        layer.requireViewById<TextView>(R.id.tv_nickname).text = "抱 ${
            if (nickName.length <= 10) {
                nickName
            } else {
                "${nickName.substring(0, 10)}..."
            }
            } 上麦"

        layer.requireViewById<View>(R.id.iv_close)
            .setOnClickListener {
                layer.dismiss()
            }

        layer.requireViewById<View>(R.id.tv_sure)
            .setOnClickListener {
                // Confirmation is blocked until a seat is tapped, so clickHandler never sends seat
                // 0.
                if (chooseSeat <= 0) {
                    ToastUtils.show("请选择一个麦位！")
                    return@setOnClickListener
                }

                clickHandler()
            }

        val recyclerView = layer.requireViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)

        var mAdapter = object : BaseQuickAdapter<ChooseItemData, BaseViewHolder>(R.layout.item_choose_seat_num) {

            override fun convert(holder: BaseViewHolder, item: ChooseItemData) {
                holder.getView<TextView>(R.id.tv_num)
                    .apply {
                        text = "${item.seatNum}号麦"
                        // The label's selected state follows isEnable, not isSelect, so it styles
                        // the free seats, while the icons below mark the chosen one.
                        isSelected = item.isEnable
                    }

                // Seat number 8 shows iv_owner or iv_owner_1 depending on selection and never the
                // none, lock or choose icons; every other seat shows exactly one of choose, none
                // or lock, because only enabled seats can be selected.
                holder.setVisible(R.id.iv_owner, item.isSelect && item.seatNum == 8)
                holder.setVisible(R.id.iv_owner_1, !item.isSelect && item.seatNum == 8)
                holder.setVisible(R.id.iv_none, !item.isSelect && item.isEnable && item.seatNum != 8)
                holder.setVisible(R.id.iv_lock, !item.isEnable && item.seatNum != 8)
                holder.setVisible(R.id.iv_choose, item.isSelect && item.seatNum != 8)

                holder.getView<View>(R.id.cl_bg_box)
                    .setOnClickListener {
                        if (!item.isEnable) {
                            ToastUtils.show("该麦位已有人或被锁")
                            return@setOnClickListener
                        }

                        // Tapping the seat that is already selected does nothing; otherwise every
                        // item in the adapter is cleared first so one seat stays selected, and
                        // then the whole list is rebound.
                        if (!item.isSelect) {
                            data.forEach {
                                it.isSelect = false
                            }
                            chooseSeat = item.seatNum
                            item.isSelect = true
                            notifyDataSetChanged()
                        }
                    }
            }
        }

        mAdapter.setList(listItem)
        recyclerView.adapter = mAdapter
    }

    /**
     * 点击处理：用户不在麦上则邀请上麦，否则邀请换麦
     */
    private fun clickHandler() {
        // A result of -1 from getMySeatIndex is treated as the user not sitting on any seat, so
        // the user gets an up-seat invite; otherwise the user gets a jump-seat invite to the
        // chosen seat.
        if (LiveVoiceLinkerManager.getInstance().getMySeatIndex(uid) == -1) {
            LiveVoiceLinkerHandlerControl.Builder()
                .builder(context, null)
                .linkerInviteUpSeat(uid, chooseSeat) {
                    // The dialog closes only on success, but listener gets the result either way,
                    // so after a failure the dialog stays open for another try.
                    if (it) {
                        layer?.dismiss()
                    }

                    listener.invoke(it)
                }
        } else {
            LiveVoiceLinkerHandlerControl.Builder()
                .builder(context, null)
                .linkerInviteJumpSeat(uid, chooseSeat) {
                    if (it) {
                        layer?.dismiss()
                    }

                    listener.invoke(it)
                }
        }
    }

    fun handlerData() {
        val list = LiveVoiceLinkerManager.getInstance().getLinkerList()

        // 跨房PK时只取到列表下标4为止
        val index = if (LiveVoiceManager.getInstance().roomMode.isCrossFight()) {
            4
        } else {
            list.size - 1
        }
        for ((sIdx, model) in list.withIndex()) {
            if (sIdx > index) {
                break
            }

            if (model.isAnchorSeat()) {
                continue
            }

            // A seat can be picked only when it has no user and is not locked; a closed or muted
            // seat still counts as free.
            val mData = ChooseItemData(
                model.index,
                false,
                model.isNoneSeat() && !model.isLockSeat()
            )
            listItem.add(mData)
        }

        if (listItem.size > 1) {
            // Orders the cells by seat number, whatever order getLinkerList returned them in.
            listItem.sortBy {
                it.seatNum
            }
        }
    }

    data class ChooseItemData(
        var seatNum: Int,
        var isSelect: Boolean,
        var isEnable: Boolean,
    )
}
