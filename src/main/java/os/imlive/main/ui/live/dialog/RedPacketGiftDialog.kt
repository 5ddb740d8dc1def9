/*
 * Full-screen dialog that shows a list of red-packet gifts in a three-column grid. type and
 * canSend pick the background image and tip, and onCreate copies list into a RedPacketGiftAdapter.
 * A gift button click passes the adapter's Int to onBtClick, marks the dismissal as not normal and
 * closes the dialog. dismiss then reads that flag to choose which event goes to EventBus.c().l
 * before the window closes.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.DialogRedPacketResumeEvent
import os.imlive.main.ui.live.adapter.RedPacketGiftAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.util.DensityUtil

/**
 * 红包礼物列表
 * */
class RedPacketGiftDialog<T>(
    private var type: Int,
    private var canSend: Boolean,
    context: Context,
    private var list: List<T>?,
    onBtClick: (Int) -> Unit
) :
    Dialog(context, R.style.CustomDialogTheme) {

    private var mContext: Context? = context
    /**
     * lazy keeps the result of the first lookup, so these views must first be read after
     * setContentView, as initViews does.
     */
    private val acivBg: AppCompatImageView? by lazy { findViewById(R.id.aciv_bg) }
    private val tvTip: TextView? by lazy { findViewById(R.id.tv_tip) }

    private val rvContent: RecyclerView? by lazy { findViewById(R.id.rv_content) }
    private val imvClose: ImageView? by lazy { findViewById(R.id.imv_close) }
    /**
     * The listener runs only on a click, after construction, so it can set isNormalDismiss even
     * though that field is declared below.
     */
    private var adapter = RedPacketGiftAdapter<T>(canSend, type).apply {
        this.listener = object : RedPacketGiftAdapter.OnGiftClickListener {
            override fun onClickBt(entity: Int) {
                onBtClick.invoke(entity)
                // This has to come before dismiss(), or the override would send the resume event
                // instead of the close-all event.
                isNormalDismiss = false
                dismiss()
            }
        }
    }
    /**
     * Stays true for the close button, back press and outside touches, so only a gift click takes
     * the close-all path.
     */
    private var isNormalDismiss = true

    override fun dismiss() {
        if (isNormalDismiss) {
            //继续展示红包信息
            EventBus.getDefault().post(DialogRedPacketResumeEvent(0))
        } else {
            //全部关闭红包展示
            EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.RED_PACKET))

        }
        super.dismiss()
    }

    /**
     * Made public here although Dialog declares onCreate protected.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_packet_gift)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = this.window
        val wl = window?.attributes
        // Full-size window, zero decor padding and a transparent background let the layout fill
        // the screen over a 0.6 dim.
        wl?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl?.height = ViewGroup.LayoutParams.MATCH_PARENT
        wl?.windowAnimations = R.style.MyDialogWindowAnim_OUT
        window?.setDimAmount(0.6f)
        val decorView = window?.decorView
        decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // The attributes object is assigned back so the size and animation changes take effect.
        window?.attributes = wl
        initViews()
        loadDate()
    }

    private fun initViews() {
        // Type 0 with canSend gets gift3 and the tip text; type 0 without canSend keeps the
        // layout's tip; any other type gets gift2 whatever canSend is.
        when (type) {
            0 -> {
                if (canSend) {
                    acivBg?.setImageResource(R.drawable.bg_red_packet_gift3)
                    tvTip?.text = "赠送如下任一礼物可增加红包进度"
                } else {
                    acivBg?.setImageResource(R.drawable.bg_red_packet_gift)
                }

            }
            else -> {
                acivBg?.setImageResource(R.drawable.bg_red_packet_gift2)
            }
        }

        // Span count 3 matches the decoration's 3 columns with 6dp spacing.
        val gridLayoutManager = GridLayoutManager(context, 3)
        rvContent?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(6), 3))
        rvContent?.adapter = adapter
        rvContent?.layoutManager = gridLayoutManager
        imvClose?.setOnClickListener { dismiss() }
    }

    private fun loadDate() {
        // A null or empty list leaves the adapter untouched; otherwise all items are appended and
        // the whole grid is redrawn.
        if (list.isNullOrEmpty()) return
        adapter.data.addAll(list!!)
        adapter.notifyDataSetChanged()
    }
}
