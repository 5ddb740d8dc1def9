/*
 * Builds the list dialogs for a voice live room: the mic queue list, the list used to pull online
 * users onto a seat, and the online user list, along with generic confirm and plain list dialogs,
 * a top popup and an account picker. showUserListDialog shows the dialog, wires its queue button,
 * dating-room mike tabs and jump-seat row clicks, and routes every reload through request. request
 * queries RoomViewModel, keeps LiveVoiceLinkerManager's queue state in step with the returned
 * list, and rewrites the title, button and adapter rows. The mutable locals mikeIndex and
 * linkerSeatIndex are captured by all these lambdas, so a tab switch changes what later clicks and
 * refreshes ask for.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import org.jetbrains.annotations.TestOnly
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.QueueAdapter
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.util.CommonUtils
import os.imlive.main.vm.RoomViewModel
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import java.util.concurrent.CancellationException

// 显示对应在线用户对话框
fun Context.showUserListDialog(type: Int, seatIndex: Int = -1, micType: Int = -1,
                               confirm: Layer.(Boolean) -> Unit = {}): BaseListAnyLayerDialog<UserBase> {
    // roomMode is read once, so its isDating and value decide the layout and titles for this
    // dialog's whole lifetime.
    val roomMode = LiveVoiceManager.instance.roomMode
    // 动态相亲房 邀请上麦的序列号=7
    var mikeIndex = if (roomMode.isDating && seatIndex == 7) 1 else {
        if (type == 2 && micType >= 0) micType else 0
    }
    // The default -1 sends a jump-seat click to the seat chooser dialog rather than to a fixed
    // seat.
    var linkerSeatIndex = seatIndex
    // The receiver must be a ComponentActivity, or this cast throws ClassCastException.
    val activity = this as ComponentActivity
    // The viewModels delegate yields the activity-scoped RoomViewModel, the same instance request
    // looks up.
    val vm: RoomViewModel by activity.viewModels()
    val title = getTitle(type, roomMode.value)
    // The adapter starts with the initial mikeIndex; later tab switches push the new value through
    // setMicType.
    val adapter = QueueAdapter(type, mikeIndex)
    val listDialog = with(BaseListAnyLayerDialog) {
        activity.showDialog(title, type, R.layout.dialog_recyclerview_list, 0,
            { dialog ->
                val tvQueue = findViewById<TextView>(R.id.tv_queue_btn)
                val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                if (tvQueue != null) {
                    // Only type 0 and type 1 dialogs show the button; type 2 hides it.
                    tvQueue.visibility = if (type in 0..1) View.VISIBLE else View.GONE
                    setBtnText(type, tvQueue)
                    // job holds the pending delayed reload, shared across all clicks of this
                    // button, so a newer apply can cancel an older one.
                    var job: Job? = null
                    tvQueue.setOnClickListener {
                        if (CommonUtils.isMultipleClicks()) return@setOnClickListener
                        when (type) {
                            0 -> {
                                // Queue state 0 means apply, 1 means cancel the queue entry, and 2
                                // just closes the dialog.
                                when (LiveVoiceLinkerManager.instance.userCurrState) {
                                    // Applying is gated by identity auth; if the check fails the
                                    // dialog is dismissed.
                                    0 -> activity.checkIdentityAuth { passed ->
                                        if (passed) {
                                            vm.linkerApplySortMike(LiveVoiceManager.instance.unRoomId, mikeIndex).observe(activity) { response ->
                                                if (response.succeed()) {
                                                    // The state is set to 1 before the reload so that
                                                    // request, getTitle and getBtnText all see the
                                                    // queued state.
                                                    LiveVoiceLinkerManager.instance.userCurrState = 1
                                                    // 取消尚未执行的延时刷新
                                                    job?.cancel(CancellationException("来新任务了"))
                                                    // The reload runs through countDownCoroutines with a
                                                    // 500 ms interval; job is cleared once it has run,
                                                    // so the next cancel does nothing.
                                                    job = 1.countDownCoroutines(interval = 500L) {
                                                        request(dialog, activity, type, mikeIndex)
                                                        job = null
                                                    }
                                                    ToastUtils.show("等待房主或管理员连麦")
                                                    tvQueue.text = "取消排队"
                                                } else {
                                                    // An F_EXIST failure closes the dialog; every
                                                    // failure shows the server message.
                                                    if (response.code == ResponseCode.F_EXIST) {
                                                        dismiss()
                                                    }
                                                    ToastUtils.show(response.msg)
                                                }
                                            }
                                        } else {
                                            dismiss()
                                        }
                                    }
                                    // Cancelling resets the state to 0 and reloads at once, with
                                    // no delay.
                                    1 -> vm.linkerCancelSortMike(LiveVoiceManager.instance.unRoomId, mikeIndex).observe(activity) { response ->
                                        if (response.succeed()) {
                                            LiveVoiceLinkerManager.instance.userCurrState = 0
                                            request(dialog, activity, type, mikeIndex)
                                            ToastUtils.show("已取消")
                                            tvQueue.text = "马上排队"
                                        } else {
                                            if (response.code == ResponseCode.F_EXIST) {
                                                dismiss()
                                            }
                                            ToastUtils.show(response.msg)
                                        }
                                    }
                                    2 -> dismiss()
                                }
                            }
                            1 -> {
                                // The type 1 button opens a new type 2 dialog, passing the target
                                // seat and the current mikeIndex as its micType, then closes this
                                // one.
                                this@showUserListDialog.showUserListDialog(2, linkerSeatIndex, mikeIndex)
                                dismiss()
                            }
                        }
                    }
                }
                // The lambda handed to the refresh layout reloads with the current type and
                // mikeIndex.
                refreshLayout?.setOnRefreshListener {
                    request(dialog, activity, type, mikeIndex)
                }
                if (roomMode.isDating) {
                    // Dating rooms show the two mike tabs on every dialog except the online list.
                    findViewById<LinearLayout>(R.id.ll_mike_tab)?.visibility = if (type != 2) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_title_name)?.text = "上麦互动"
                    val tvBossMike = findViewById<TextView>(R.id.tv_boss_mike_title)
                    val tvFirstMike = findViewById<TextView>(R.id.tv_first_mike_title)
                    setSelectTextView(activity, tvFirstMike, tvBossMike, mikeIndex)
                    // Each tab click reassigns the captured mikeIndex, updates the adapter's mic
                    // type, reloads and recolours both tabs. Later queue applies, refreshes and
                    // row clicks then use the new value.
                    tvBossMike?.setOnClickListener {
                        mikeIndex = 0
                        val queueAdapter = dialog.mAdapter
                        if (queueAdapter is QueueAdapter) {
                            queueAdapter.setMicType(mikeIndex)
                        }
                        request(dialog, activity, type, mikeIndex)
                        setSelectTextView(activity, tvFirstMike, tvBossMike, mikeIndex)
                    }
                    tvFirstMike?.setOnClickListener {
                        mikeIndex = 1
                        val queueAdapter = dialog.mAdapter
                        if (queueAdapter is QueueAdapter) {
                            queueAdapter.setMicType(mikeIndex)
                        }
                        request(dialog, activity, type, mikeIndex)
                        setSelectTextView(activity, tvFirstMike, tvBossMike, mikeIndex)
                    }
                }
            },
            adapter, { view, pos, item, dialog ->
                if (view.id == R.id.tv_jump_seat) {
                    // Only taps on the tv_jump_seat child view act. With mikeIndex 1 the target
                    // seat is always index 7.
                    if (mikeIndex == 1) {
                        val linkerSeatList = LiveVoiceLinkerManager.instance.linkerList
                        // The size check keeps linkerSeatList[7] in range; an occupied seat 7
                        // aborts with a toast.
                        if (linkerSeatList.size >= 8 && linkerSeatList[7].user != null) {
                            "抱上麦失败，老板麦上已有上麦用户".toast()
                            return@showDialog
                        } else {
                            inviteJumpSeat(item.uid, this@showUserListDialog, 7, dialog, activity, type, mikeIndex) {
                                mi -> linkerSeatIndex = mi
                            }
                        }
                    } else {
                        // A seat index passed in by the caller is used directly; otherwise the
                        // user picks a seat and the list reloads afterwards.
                        if (linkerSeatIndex > 0) {
                            inviteJumpSeat(item.uid, this@showUserListDialog, linkerSeatIndex, dialog, activity, type, mikeIndex) {
                                mi -> linkerSeatIndex = mi
                            }
                        } else {
                            val name = item.name
                            VoiceLinkerChooseSeatNumDialog.showDialog(this@showUserListDialog, name, item.uid) { c ->
                                1.countDownCoroutines {
                                    request(dialog, activity, type, mikeIndex)
                                }
                            }
                        }
                    }

                }
            }, 0, false, *intArrayOf(R.id.tv_jump_seat))
    }
    if (roomMode.isDating && type != 2) {
        // In dating rooms the other tab is also loaded (mikeIndex 0 queries 1, and 1 queries 0)
        // with showProgress false. That call only rewrites the other tab's count title and leaves
        // the rows and queue state alone.
        request(listDialog, activity, type, if (mikeIndex == 0) 1 else 0, false)
    }
    // The main list load runs 150 ms later on the UI thread.
    ViewUtils.runOnUiThreadDelayed({ request(listDialog, activity, type, mikeIndex) }, 150L)
    // Every sortMikeChange emission reloads this dialog, using the emitted value as the type and
    // the current mikeIndex. The observer is removed once the dialog's list leaves the window.
    val sortMikeObserver = Observer<Int> { interfaceType ->
        request(listDialog, activity, interfaceType, mikeIndex)
    }
    vm.sortMikeChange.observe(activity, sortMikeObserver)
    listDialog.layer.findViewById<View>(R.id.refresh_layout)?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            vm.sortMikeChange.removeObserver(sortMikeObserver)
        }
    })
    return listDialog
}

/**
 * A user on no seat (getMySeatIndex returns -1) gets an up-seat invite; a seated user gets a
 * jump-seat invite to index. On success the list reloads and the dialog closes; on failure it
 * stays open.
 */
private fun inviteJumpSeat(uid: Long, context: Context, index: Int, dialog: BaseListAnyLayerDialog<UserBase>,
                   activity: ComponentActivity, type: Int, interfaceMikeType: Int,
                   setMikeIndex: (Int) -> Unit) {
    val mySeatLinker = LiveVoiceLinkerManager.instance.getMySeatIndex(uid)
    if (mySeatLinker == -1) {
        LiveVoiceLinkerHandlerControl.Builder().builder(context, null).linkerInviteUpSeat(uid, index) {
            if (it) {
                request(dialog, activity, type, interfaceMikeType)
                dialog.layer.dismiss()
            }
        }
    } else {
        LiveVoiceLinkerHandlerControl.Builder().builder(context, null).linkerInviteJumpSeat(uid, index) {
            if (it) {
                request( dialog, activity, type, interfaceMikeType)
                dialog.layer.dismiss()
            }
        }
    }
}

// 更新列表 用户信息
private fun request(dialog1: BaseListAnyLayerDialog<UserBase>, activity: ComponentActivity,
                    type: Int, micType: Int, showProgress: Boolean = true) {
    val roomMode = LiveVoiceManager.instance.roomMode
    val vm: RoomViewModel by activity.viewModels()
    // Types 0 and 1 load the queue for micType; type 2 loads the online users, with no queue state
    // involved.
    when(type) {
        0, 1 -> vm.sortMikeList(LiveVoiceManager.instance.unRoomId, micType).observe(activity) {
            // 排名数据 回调 直接请求该列表
            if (it.succeed()) {
                it.data?.let {
                    // Only full loads of a type 0 dialog sync the state: it becomes 1 if my uid is
                    // in the returned list, else 0. It is overwritten only while userCurrState is
                    // at most 1. If currUserState is 2 the dialog closes and this callback stops,
                    // skipping the rest.
                    if (showProgress && dialog1.type == 0) {
                        val dialogList = it.userInfos
                        val state = if (dialogList.any { userBaseInfo -> userBaseInfo.uid == UserManager.getInstance().getMyUid() }) 1 else 0
                        if (LiveVoiceLinkerManager.instance.userCurrState <= 1) {
                            LiveVoiceLinkerManager.instance.setCurrUserState(state)
                        } else {
                            if (LiveVoiceLinkerManager.instance.currUserState == 2) {
                                dialog1.layer.dismiss()
                                return@observe
                            }
                        }
                    }
                    // An empty title, which getTitle returns for a type 0 dialog in any state
                    // other than 0 or 1, skips every title and button update.
                    if (dialog1.title.isNotEmpty()) {
                        if (roomMode.isDating) {
                            if (micType == 0) {
                                // In dating mode micType 0 writes the count into
                                // tv_boss_mike_title and any other micType into
                                // tv_first_mike_title. These views are looked up through the
                                // activity, not the dialog layer.
                                activity.findViewById<TextView>(R.id.tv_boss_mike_title)?.text = activity.getString(R.string.voice_linker_first_mike_title, it.total)
                            } else {
                                activity.findViewById<TextView>(R.id.tv_first_mike_title)?.text = activity.getString(R.string.voice_linker_first_mike_title_other, it.total)
                            }
                        } else {
                            val title = dialog1.layer.findViewById<TextView>(R.id.tv_title_name)
                            title?.let { tv ->
                                when(LiveVoiceLinkerManager.instance.userCurrState) {
                                    // For example, a total of 5 shows "排队人数 5" when not queued,
                                    // and an index of 2 shows "当前排名 2/5" when queued.
                                    0 -> { tv.text = "${getTitle(dialog1.type, roomMode.value)} ${it.total}"}
                                    1 -> { tv.text = "${getTitle(dialog1.type, roomMode.value)} ${it.index}/${it.total}"}
                                    else -> tv.text = dialog1.title
                                }
                            }
                        }
                        // 显示 排队 按钮
                        if (showProgress && dialog1.type == 0) {
                            val tvQueue = dialog1.layer.findViewById<TextView>(R.id.tv_queue_btn)
                            tvQueue?.let {
                                it.visibility = if (dialog1.type in 0..1) View.VISIBLE else View.GONE
                                setBtnText(dialog1.type, it)
                            }
                        }
                    }
                    // Only full loads replace the rows and the adapter's mic type, which keeps the
                    // side load at 171 from overwriting the visible tab.
                    if (showProgress) {
                        val adapter = dialog1.mAdapter
                        if (adapter is QueueAdapter) {
                            adapter.setMicType(micType)
                        }
                        dialog1.update(it.userInfos)
                    }
                }
            } else {
                FloatingApplication.getInstance().showToast(it.msg)
            }
            // Both the success and failure paths reach this refresh layout call.
            val mRefreshLayout = dialog1.layer.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            mRefreshLayout?.finishRefresh()
        }
        2 -> vm.onLineUserList(LiveVoiceManager.instance.unRoomId).observe(activity) {
            // 获取在线列表 直接请求该列表
            if (it.succeed()) {
                dialog1.update(it.data)
            } else {
                FloatingApplication.getInstance().showToast(it.msg)
            }
            val mRefreshLayout = dialog1.layer.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            mRefreshLayout?.finishRefresh()
        }
    }
}

private fun getTitle(type: Int, mode: Int) : String {
    // Mode 1 uses two fixed titles. Otherwise a type 0 title depends on the queue state, and
    // unknown types get an empty string.
    return if (mode == 1) {
        if (type == 2) "在线列表" else "上麦互动"
    } else {
        when(type) {
            0 -> {
                val currState =LiveVoiceLinkerManager.instance.userCurrState
                if (currState == 0) {
                    "排队人数"
                } else if (currState == 1) {
                    "当前排名"
                } else {
                    ""
                }
            }
            1 -> "排队人数"
            2 -> "在线列表"
            else -> ""
        }
    }
}

/**
 * Type 0 takes its text from the queue state, type 1 gets fixed text, and any other type leaves
 * the text untouched.
 */
private fun setBtnText(type: Int, it: TextView) {
    when(type) {
        0 -> {
            it.text = getBtnText()
        }
        1 -> it.text = "抱在线用户"
        else -> {
        }
    }
}

/**
 * Only position 0 is special: it turns the second view (the boss mike tab) white and the first
 * color_666666. Any other value, such as 1 or 5, reverses the colours.
 */
private fun setSelectTextView(activity: ComponentActivity, boy: TextView?, girl: TextView?, position: Int = 0) {
    val isGoodLooking = if (position == 0) false else true
    boy?.setTextColor(ContextCompat.getColor(activity, if (isGoodLooking) R.color.white else R.color.color_666666))
    girl?.setTextColor(ContextCompat.getColor(activity, if (isGoodLooking) R.color.color_666666 else R.color.white))
}

/**
 * State 0 gives the apply text, 1 the cancel text, and anything else an empty string.
 */
private fun getBtnText() : String {
    return when(LiveVoiceLinkerManager.instance.userCurrState) {
        0 -> "马上排队"
        1 -> "取消排队"
        else -> ""
    }
}

/**
 * 显示確認列表對話框
 * T 需重寫 toString()
 */
fun <T> Context.showConfirmListDialog(title: String, selectPos: Int, selectItem: T, data: MutableList<T>,
                             @LayoutRes dialogRes: Int = R.layout.base_confirm_list_dialog,
                             negativeSelect: Layer.(Int, T) -> Unit = { _, _ -> dismiss() },
                             dismissSelect: Layer.() -> Unit = { dismiss() },
                             confirm: Layer.(Int, T) -> Unit = { _, _ -> })
:BaseListAnyLayerDialog<T> {
    // The selection lives in these captured vars. A selectPos below 0 means nothing is selected
    // yet, which sends the OK and cancel buttons to negativeSelect and dismissSelect.
    var mSelectItem = selectItem
    var mSelectPos = selectPos
    val mAdapter = object: BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_text) {
        override fun convert(holder: BaseViewHolder, item: T) {
            holder.getView<TextView>(R.id.tv_item_text).text = item.toString()
            // A row is marked selected by equals against mSelectItem, so rows holding equal items
            // all show as selected.
            holder.getView<TextView>(R.id.tv_item_text).isSelected = mSelectItem == item
        }
    }
    // The adapter receives the caller's list.
    mAdapter.setList(data)
    val bottomDialog = with(BaseListAnyLayerDialog) {
        this@showConfirmListDialog.showDialog(title, 0, dialogRes, 0, { dialog ->
            findViewById<TextView>(R.id.tv_dialog_ok)?.setOnClickListener {
                // With a selection, confirm gets the position and item and the layer is dismissed
                // after it; without one, negativeSelect runs, which dismisses by default.
                if (mSelectPos >= 0) {
                    confirm.invoke(this, mSelectPos, mSelectItem)
                    dismiss()
                } else {
                    negativeSelect(this, mSelectPos, mSelectItem)
                }
            }
            findViewById<TextView>(R.id.tv_dialog_cancel)?.setOnClickListener {
                if (mSelectPos >= 0) {
                    dismiss()
                } else {
                    dismissSelect(this)
                }
            }
        }, mAdapter, { view, pos, item, dialog ->
            mSelectPos = pos
            // Tapping a row stores its position and item; notifyDataSetChanged then re-binds every
            // row so the highlight moves.
            mSelectItem = item
            dialog.mAdapter?.notifyDataSetChanged()
        }, 0, true, *intArrayOf(R.id.tv_item_text))
    }
    return bottomDialog
}

/**
 * 显示通用列表对话框
 */
fun <T> Context.showNormalListDialog(title: String, data: MutableList<T>, single: Boolean = false,
                            @LayoutRes dialogRes: Int = R.layout.base_list_anylayer_dialog,
                            confirm: Layer.(Int, T) -> Unit = { _, _ -> })
:BaseListAnyLayerDialog<T> {
    // Rows show each item's toString.
    val mAdapter = object: BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_checkbox_normal) {
        override fun convert(holder: BaseViewHolder, item: T) {
            holder.getView<TextView>(R.id.tv_item_text).text = item.toString()
        }
    }
    mAdapter.setList(data)
    val bottomDialog = with(BaseListAnyLayerDialog) {
        // A tap on tv_item_text passes its position and item to confirm. Nothing here dismisses
        // the layer, so confirm must call dismiss if the dialog should close.
        this@showNormalListDialog.showDialog(title, 0, dialogRes, 0, {}, mAdapter, {
            view, pos, item, dialog ->
            confirm(this, pos, item)
        }, R.id.tv_dialog_cancel, single, *intArrayOf(R.id.tv_item_text))
    }
    return bottomDialog
}

// 显示顶部弹框
fun Context.showTop(@LayoutRes viewId: Int = R.layout.dialog_top, onClick: Layer.(View) -> Unit = {}, vararg ids : Int) {
    // The layer is built from layout viewId with top gravity. Clicks on the given ids are
    // forwarded to onClick only when the layer is non-null, and then the layer is shown.
    AnyLayer.dialog(this).M(viewId).O(Gravity.TOP).Q(2).apply {
        addOnClickListener({ layer, view ->
            if (layer != null) {
                onClick.invoke(layer, view)
            }
        }, *ids)
        show()
    }
}

/**
 * Shows a single-mode list on the application context; picking a row dismisses it and prints the
 * index and value.
 */
@TestOnly
fun testNormal() {
    val context = FloatingApplication.getInstance()!!

    context.showNormalListDialog("title", mutableListOf(Item(0, "text1"), Item(1, "text2")), true) {
        index, item ->
        dismiss()
        println("index=${index}, value=${item}")
    }
}

fun Context.showAccountDialog(result:(String)-> Unit = {}) {
    // The MMKV flag defaults to true; once it is stored as false, every call returns "" right away
    // without showing a dialog.
    val pre = MMKV.defaultMMKV().getBoolean("showAccountDialog", true)
    if (pre) {
        showNormalListDialog("选择登录账号", mutableListOf(
            "123123",
            "10000000001",
            "10000000002",
            "12345678901",
            "123456789983",
            "12345678991367",
            "本次不选",
            "不再弹出",
        ), true) {
                position, item ->
            dismiss()
            // The dialog is dismissed before result runs. "本次不选" returns "" for this call only,
            // "不再弹出" also stores false so later calls skip the dialog, and any other entry is
            // returned as chosen.
            if (item == "本次不选") {
                result("")
            } else if(item == "不再弹出") {
                MMKV.defaultMMKV().putBoolean("showAccountDialog", false)
                result("")
            } else {
                result(item)
            }
        }
    }
    else result("")
}
