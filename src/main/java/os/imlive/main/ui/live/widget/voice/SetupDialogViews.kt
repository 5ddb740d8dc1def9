/*
 * The initView hook of the user list dialog (showUserListDialog) in the form ListDialogConfigLambda
 * calls: it wires the queue button, pull to refresh and the dating-room mike tabs on the shown
 * layer. firstCounter holds the mike index and secondCounter the target seat index; both are the
 * dialog's shared state, so a tab switch here changes what later clicks and reloads use.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.Ref
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.ui.live.adapter.QueueAdapter
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.util.CommonUtils
import os.imlive.main.vm.RoomViewModel
import per.goweii.anylayer.Layer

/**
 * position is the dialog type: 0 the mic queue, 1 the queue seen by a host (its button pulls online
 * users up), 2 the online users. Reloads go through RoomViewModel.sortMikeChange, which the dialog
 * built by showUserListDialog observes and answers with a reload for the current mike index.
 * lazyDialog is not needed here: dialog is the same dialog, already built.
 */
fun setupDialogViews(
    roomMode: RoomMode, position: Int, activity: ComponentActivity, firstCounter: Ref.IntRef,
    context: Context, secondCounter: Ref.IntRef, lazyDialog: Lazy<BaseListAnyLayerDialog<*>>,
    layer: Layer, dialog: BaseListAnyLayerDialog<*>
) {
    val vm: RoomViewModel by activity.viewModels()
    val linker = LiveVoiceLinkerManager.instance
    val reload = { vm.sortMikeChange.value = position }
    layer.findViewById<TextView>(R.id.tv_queue_btn)?.let { tvQueue ->
        tvQueue.visibility = if (position in 0..1) View.VISIBLE else View.GONE
        if (position == 1) tvQueue.text = "抱在线用户"
        else if (position == 0) tvQueue.text = when (linker.userCurrState) { 0 -> "马上排队"; 1 -> "取消排队"; else -> "" }
        tvQueue.setOnClickListener {
            if (CommonUtils.isMultipleClicks()) return@setOnClickListener
            if (position == 1) {
                // Opens the online list for the target seat and current mike, then closes this one.
                context.showUserListDialog(2, secondCounter.element, firstCounter.element)
                layer.dismiss()
                return@setOnClickListener
            }
            if (position != 0) return@setOnClickListener
            val roomId = LiveVoiceManager.instance.unRoomId
            // Queue state 0 applies (after the identity check), 1 cancels, 2 just closes.
            when (linker.userCurrState) {
                0 -> activity.checkIdentityAuth { passed ->
                    if (!passed) layer.dismiss()
                    else vm.linkerApplySortMike(roomId, firstCounter.element).observe(activity) { response ->
                        if (response.succeed()) {
                            linker.userCurrState = 1
                            reload()
                            ToastUtils.show("等待房主或管理员连麦")
                            tvQueue.text = "取消排队"
                        } else {
                            if (response.code == ResponseCode.F_EXIST) layer.dismiss()
                            ToastUtils.show(response.msg)
                        }
                    }
                }
                1 -> vm.linkerCancelSortMike(roomId, firstCounter.element).observe(activity) { response ->
                    if (response.succeed()) {
                        linker.userCurrState = 0
                        reload()
                        ToastUtils.show("已取消")
                        tvQueue.text = "马上排队"
                    } else {
                        if (response.code == ResponseCode.F_EXIST) layer.dismiss()
                        ToastUtils.show(response.msg)
                    }
                }
                2 -> layer.dismiss()
            }
        }
    }
    layer.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener { reload() }
    if (!roomMode.isDating) return
    // Dating rooms: two mike tabs (boss mike 0, first mike 1) on every list but the online one.
    layer.findViewById<LinearLayout>(R.id.ll_mike_tab)?.visibility = if (position != 2) View.VISIBLE else View.GONE
    layer.findViewById<TextView>(R.id.tv_title_name)?.text = "上麦互动"
    val tvBoss = layer.findViewById<TextView>(R.id.tv_boss_mike_title)
    val tvFirst = layer.findViewById<TextView>(R.id.tv_first_mike_title)
    val colour = { selected: Boolean -> ContextCompat.getColor(activity, if (selected) R.color.white else R.color.color_666666) }
    val select = { mike: Int ->
        firstCounter.element = mike
        (dialog.mAdapter as? QueueAdapter)?.setMicType(mike)
        tvFirst?.setTextColor(colour(mike != 0))
        tvBoss?.setTextColor(colour(mike == 0))
    }
    select(firstCounter.element)
    tvBoss?.setOnClickListener { select(0); reload() }
    tvFirst?.setOnClickListener { select(1); reload() }
}
