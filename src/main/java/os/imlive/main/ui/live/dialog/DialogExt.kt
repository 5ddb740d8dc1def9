/*
 * Top-level extension functions that open the live room's dialogs: knock password, consumption
 * limits, recharge, real-name checks, red packets, room fights, cooperation results, and switching
 * the server environment. Most bottom and center dialogs go through createBaseDialog. It builds a
 * Layer inside a LayerActivity started by dialog1, and keeps one open instance per layout id in a
 * shared map. Other dialogs are fragment dialogs, or plain dialogs held in top-level vars so later
 * calls can dismiss them. Many functions start a view-model request first, observe the result on
 * the activity, and pick which dialog to show from the response fields. Several of them pass
 * dismiss or update events to EventBus.c().l before showing.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.dialog.TipsDialog
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.UrlType
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.http.param.CurrencyType
import os.imlive.main.data.http.param.RedPacketResultInfo
import os.imlive.main.data.http.param.RedpacDetailResp
import os.imlive.main.data.http.param.RedpackInfoVo
import os.imlive.main.data.http.param.RedpackPrizeVo
import os.imlive.main.data.http.param.RedpackProcessDetailResp
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.im.payload.live.MaskIM
import os.imlive.main.data.model.ChargeItemInfo
import os.imlive.main.data.model.ChargeList
import os.imlive.main.data.model.ChargeWayInfo
import os.imlive.main.data.model.ConsumeAmount
import os.imlive.main.data.model.CooperateAwardInfo
import os.imlive.main.data.model.CooperateAwardsInfo
import os.imlive.main.data.model.CooperateResultIM
import os.imlive.main.data.model.CooperationWarriorInfo
import os.imlive.main.data.model.InviteIM
import os.imlive.main.data.model.MysteryPermissionCheckResp
import os.imlive.main.data.model.OpenVipTipInfo
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.event.CooperationAwardEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.DialogRedPacketDetailEvent
import os.imlive.main.data.model.event.DialogRedPacketUpdateDataEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.appendText
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.setSpanColor
import os.imlive.main.kt.startFaceVerify
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.cancelKnockingDialog
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.base.LayerActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.widget.voice.showNormalListDialog
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.ui.me.wallet.activity.PayOrderActivity
import os.imlive.main.ui.me.wallet.adapter.ChargeListAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.ui.widget.SlideSwitch
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.ui.widget.dialog.KnockPasswordDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.AuthModel
import os.imlive.main.vm.AuthViewModel
import os.imlive.main.vm.ConsumeViewModel
import os.imlive.main.vm.CooperationViewModel
import os.imlive.main.vm.MysteryVM
import os.imlive.main.vm.RedPacketViewModel
import os.imlive.main.vm.RoomViewModel
import os.imlive.main.vm.WalletViewModel
import per.goweii.anylayer.ActivityHolder
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.a

/**
 * Process-wide reference to the knock password dialog; showKnockDialog sets it and
 * cancelKnockDialog clears it, so only the last one created can be dismissed from here.
 */
private var knockDialog: KnockPasswordDialog? = null

/**
 * Dismisses the knock dialog only if it is still showing, then always drops the reference and also
 * calls cancelKnockingDialog, so it is safe to call when no dialog was ever opened.
 */
fun AppCompatActivity.cancelKnockDialog() {
    if (knockDialog?.isShowing == true) {
        knockDialog?.dismiss()
    }

    knockDialog = null
    cancelKnockingDialog()
}
@JvmName("cancelKnockDialogOf") fun cancelKnockDialog(activity: AppCompatActivity) = activity.cancelKnockDialog()

/**
 * The receiver must be a BaseActivity, because the cast throws otherwise; its other dialogs are
 * cancelled before the password dialog is created for roomId, and passwordEnter gets the typed
 * text together with the dialog and input field.
 */
fun AppCompatActivity.showKnockDialog(
    roomId: Long,
    passwordEnter: (String, Dialog, EditText) -> Unit
) {
    (this as BaseActivity).cancelDialog()
    // The new instance overwrites the shared reference, so cancelKnockDialog afterwards acts on
    // this dialog.
    knockDialog = KnockPasswordDialog(this)
    knockDialog?.showDialog(roomId, passwordEnter)
}

//在当前Activity上启动LayerActivity显示弹窗
fun dialog1(callback: LayerActivity.OnLayerCreatedCallback) {
    // The callback is handed to LayerActivity.start together with the activity returned by
    // ActivityHolder.a(); the layer is built later inside that callback, not here.
    val activity = ActivityHolder.a()
    LayerActivity.start(activity, callback)
}

/**
 * Maps a layout id to its open Layer, or null when none is open; createBaseDialog reads it to
 * refuse a second dialog for the same layout, and the dismiss listener resets it.
 */
internal val map: MutableMap<Int, Layer?> = mutableMapOf()

/**
 * Builds a dialog layer from layoutId. gravity, cancelable, the animation switch and animStyle
 * configure it, onBindView wires the views with the host activity, and functionDismiss runs on
 * dismissal. Nothing is shown while the IS_YOUTH preference is true or while a layer for the same
 * layout is still registered in map.
 */
fun AppCompatActivity.createBaseDialog(
    @LayoutRes layoutId: Int,
    gravity: Int = Gravity.BOTTOM,
    animEnabled: Boolean = true,
    cancelable: Boolean = true,
    functionDismiss: Layer.() -> Unit = {},
    animStyle: Int = 8,
    onBindView: DialogLayer.(Activity) -> Unit
) {
    // Both guards must pass. For example, calling showConsumeDialog twice quickly opens one
    // dialog, because the second call finds map[R.layout.dialog_consume] already set.
    if (!UserInfoSharedPreferences.getAppInfoBoolean(
            this,
            UserInfoSharedPreferences.IS_YOUTH,
            false
        ) && map[layoutId] == null
    ) {
        // Everything below runs inside the LayerActivity callback, so map is filled only once that
        // callback fires, not when createBaseDialog returns.
        dialog1 { layer, ac ->
            layer
                .M(layoutId)
                .I()
                .O(gravity)
                .K(cancelable)
                .a(cancelable)
                .apply {
                    // With animEnabled false the animation style is never applied; the default
                    // style value 8 is passed through as given.
                    if (animEnabled)
                        Q(animStyle)
                }
                .addDataBindCallback { onBindView.invoke(it as DialogLayer, ac) }
                .addOnDismissListener(object : OnDismissCallback() {
                    // The caller's functionDismiss runs before the map entry is cleared, so the
                    // same layout can be opened again after this listener finishes.
                    override fun onDismissed(layer: Layer) {
                        super.onDismissed(layer)
                        functionDismiss(layer)
                        // Clearing the entry is what lets the next createBaseDialog call for this
                        // layout pass the duplicate guard.
                        map[layoutId] = null
                    }

                })
                .show()

            // Registered after show() so the duplicate guard sees this layer until its dismiss
            // listener runs.
            map[layoutId] = layer
        }
    }
}


/**
 * 消费提醒dialog
 */
private fun showConsumeRemindDialog(
    activity: AppCompatActivity,
    string: String?,
    jump: Boolean = false,
    function: () -> Unit = {}
) {
    // Center dialog without animation that shows the server text in tv_content; the function
    // parameter is not called anywhere in this body.
    activity.createBaseDialog(
        R.layout.dialog_consume_remind,
        animEnabled = false,
        gravity = Gravity.CENTER
    ) {
        findViewById<TextView>(R.id.tv_content)?.text = string
        findViewById<TextView>(R.id.tv_i_known)?.setOnClickListener {
            dismiss()
        }
        // Only with jump true does tv_to_set appear; it closes this dialog and opens the limit
        // settings dialog from showConsumeDialog.
        if (jump) {
            findViewById<TextView>(R.id.tv_to_set)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    dismiss()
                    activity.showConsumeDialog()
                }
            }
        }
    }
}


/**
 * 消费提醒设置dialog
 */
fun AppCompatActivity.showConsumeDialog() {
    // These locals outlive the binding block and are shared by the switch listener, the amount
    // picker and the LiveData observers for as long as the dialog is open.
    var isTip = false //是否开启日限额
    var amountStr = "" //日限额
    var amountList: List<ConsumeAmount>? = null
    // The views below are looked up on the activity, not on the layer, and each lookup is
    // null-safe, so missing views are skipped.
    createBaseDialog(R.layout.dialog_consume) {
        val context = activity as AppCompatActivity
        var photo = context.findViewById<SimpleDraweeView>(R.id.cv)
        photo?.setActualImageResource(R.drawable.avatar_bg)
        val ss = context.findViewById<SlideSwitch>(R.id.ss_consume)
        val tvOpenRemind = context.findViewById<TextView>(R.id.tv_open_remind)
        val tvContent = context.findViewById<TextView>(R.id.tv_content)
        val llAmount = context.findViewById<FrameLayout>(R.id.ll_amount)
        val v = context.findViewById<View>(R.id.v_line)

        // Keeps switch state, amount row visibility, label text and the shared isTip/amountStr in
        // step. Turning it on with an empty amount opens the amount picker at once; turning it off
        // always clears amountStr. For example, (true, "100元") shows the row and the label
        // "达100元提醒".
        fun changeConsumeView(show: Boolean, str: String) {
            ss?.setState(show)
            llAmount?.visibility = (if (show) View.VISIBLE else View.GONE)
            v?.visibility = if (show) View.VISIBLE else View.GONE
            tvOpenRemind?.text = if (str.isNotEmpty()) "达${str}提醒" else ""
            isTip = show
            amountStr = str
            if (show) {
                if (str.isEmpty()) {
                    llAmount?.performClick()
                }
            } else {
                amountStr = ""
            }
        }

        // viewModels() on the activity returns the activity-scoped ConsumeViewModel, so
        // showConsumeAmountDialog later gets the same instance and its save calls act on the same
        // data.
        val vm: ConsumeViewModel by context.viewModels()
        vm.consumeLimit.observe(context) {
            // A stored amount of 0 or less becomes an empty string, which together with isTip true
            // makes changeConsumeView open the amount picker.
            changeConsumeView(it.isTip, if (it.amount > 0) "${it.amount}元" else "")
            tvContent?.text = it.remark
        }
        vm.consumeAmountList.observe(context) {
            amountList = it
        }
        // Both requests start after the observers are attached; amountList stays null until the
        // list arrives, and until then the picker only shows a toast.
        vm.getConsumeInfo()
        vm.getConsumeAmountList_2()
        // The picker receives the current amountStr so it can preselect it. A non-empty result
        // switches the reminder on, and an empty result switches the reminder off.
        llAmount?.setOnClickListener {
            showConsumeAmountDialog(context, amountList, amountStr) { amount ->
                if (amount.isNotEmpty()) {
                    changeConsumeView(true, amount)
                } else {
                    changeConsumeView(false, "")
                }
            }
        }
        // Opening the switch asks for an amount first if none is set. Closing saves the disabled
        // state to the server and then resets the view.
        ss?.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                // With no amount chosen, the switch stays in whatever state changeConsumeView sets
                // after the picker returns.
                if (amountStr.isEmpty()) {
                    llAmount?.performClick()
                } else {
                    changeConsumeView(true, amountStr)
                }
            }

            override fun close() {
                vm.saveConsumeInfo(false)
                changeConsumeView(false, "")
            }
        })
    }
}

/**
 * 消费提醒金额设置dialog
 */
private fun showConsumeSelectAmountDialog(
    activity: AppCompatActivity,
    select: Int,
    selectDefault: String?,
    list: List<String>,
    //关闭弹窗
    function: Layer.(Int, String) -> Unit = { _, _ ->
        dismiss()
    },
    //点击空处
    function2: Layer.() -> Unit = {
        dismiss()
    },
    //接口请求
    function3: Layer.(Int, String) -> Unit = { _, _ -> }
) {
    // selectAmount is the committed choice, tmp the highlighted but unconfirmed one, and s the
    // index of the highlighted item, where -1 means nothing matched the current amount.
    var selectAmount = selectDefault ?: ""
    var tmp = selectAmount
    var s = select
    // When the dialog closes, function2 runs if nothing is highlighted (s < 0) or if an item is
    // highlighted but no amount was ever committed. Example: select = -1 and the user closes
    // without confirming, so function2 runs.
    activity.createBaseDialog(R.layout.dialog_consume_amount, animEnabled = false, functionDismiss = {
        if (s >= 0) {
            if (selectAmount == "") {
                function2(this)
            }
        } else {
            function2(this)
        }
    }) {
        findViewById<TextView>(R.id.tv_title)?.text = "设置日提醒金额"
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvConfirm?.apply {
            // When an existing amount is preselected (select >= 0), confirm starts disabled until
            // a different item is tapped.
            isEnabled = select <= -1
            // Confirm commits tmp. With an item highlighted it runs the save callback function3
            // and closes; with none it runs function, which by default dismisses and which the
            // caller replaces with a toast.
            setOnClickListener {
                selectAmount = tmp
                // s is read at click time, so a tap on any list item routes confirm to function3
                // even if nothing was preselected.
                if (s >= 0) {
                    //接口请求
                    function3(this@createBaseDialog, s, selectAmount)
                    dismiss()
                } else {
                    function(this@createBaseDialog, s, selectAmount)
                }
            }
        }

        // Cancel dismisses first; function2 then runs here only when no amount was committed, in
        // addition to the dismiss callback above.
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            //关闭
            dismiss()
            if (selectAmount == "") {
                function2(this@createBaseDialog)
            }
        }
        val rv = findViewById<RecyclerView>(R.id.recycler)
        // 选中状态按当前的临时选择项显示
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_consume_amount) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_price, item)
                holder.getView<View>(R.id.ll_price).isSelected = item == tmp
            }
        }
        adapter.addChildClickViewIds(R.id.ll_price)
        // Each tap moves the highlight and rebinds all rows, because convert derives the selected
        // state from tmp.
        adapter.setOnItemChildClickListener { _, _, position ->
            s = position
            tmp = list[position]
            // Example: selectDefault "100元" and tapping "100元" leaves confirm disabled, while
            // tapping "50元" enables it.
            tvConfirm?.isEnabled = tmp != selectDefault
            adapter.notifyDataSetChanged()
        }
        rv?.apply {
            this.adapter = adapter
        }
        adapter.setList(list)
    }
}

/**
 * 消费提醒金额选择dialog
 */
private fun showConsumeAmountDialog(
    activity: AppCompatActivity,
    list: List<ConsumeAmount>?,
    amount: String?,
    amountSelect: (String) -> Unit
) {
    // Same activity-scoped ConsumeViewModel as in showConsumeDialog.
    val vm: ConsumeViewModel by activity.viewModels()
    // A null list means the amount list has not arrived or failed, so only a toast is shown.
    if (list != null) {
        // Items are matched by their toString() form against the current amount text; with no
        // match index is -1, and the picker then starts with confirm enabled.
        val index = list.indexOfFirst {
            it.toString() == amount
        }
        val newList = list.map {
            it.toString()
        }
        // The three lambdas replace the defaults. With no item highlighted, confirm only shows a
        // toast. Closing without a choice disables the limit on the server. Confirming saves the
        // amount id at index i.
        showConsumeSelectAmountDialog(activity, index, amount, newList, { _, _ ->
            //设置日提醒金额
            "请选择金额".toast()
        }, {
            //点击空处
            vm.saveConsumeInfo(false)
            // The empty string tells the settings dialog to switch the reminder off.
            amountSelect("")
        }, { i, string ->
            //接口请求
            vm.saveConsumeInfo(true, list[i].id) {
                // amountSelect runs only on success, so after a failed save the settings dialog
                // keeps its previous amount; canToast(code) decides whether the error message is
                // shown.
                if (it.succeed()) {
                    "设置成功".toast()
                    amountSelect(string)
                } else if (canToast(it.code)) {
                    it.msg.toast()
                }
            }
        })
    } else {
        "未获取 日提醒金额列表数据".toast()
    }
}

/**
 * Maps a server consume-limit code to a reminder dialog. Only F_CONSUME_LIMIT_USER_REMIND adds the
 * jump to the settings dialog, and unknown codes do nothing.
 */
fun AppCompatActivity.showConsume(code: String, string: String?) = when (code) {
    //打赏限额
    "F_CONSUME_LIMIT_REMIND" -> {
        showConsumeRemindDialog(this, string)
    }
    "F_CONSUME_LIMIT_USE" -> {
        showConsumeRemindDialog(this, string)
    }
    //用户超额限制
    "F_CONSUME_LIMIT_USER_REMIND" -> {
        showConsumeRemindDialog(this, string, true)
    }
    else -> {
    }
}

//鉴黄提示框\请保持直播间良好环境~
fun showIndistinctDialog(activity: FragmentActivity?, show: Boolean, maskIM: MaskIM?) {
    // A null activity does nothing. Otherwise INDISTINCT is always passed to EventBus.c().l, even
    // when show is false, and the dialog is then shown only when show is true.
    activity?.let {
        //关闭其他dialog
        EventBus.getDefault().post(DialogDismissEvent.DialogType.INDISTINCT)
        // The fragment tag is the class simple name, so each call adds a fresh IndistinctDialog
        // under the same tag.
        if (show) {
            IndistinctDialog.newInstance(maskIM).show(
                it.supportFragmentManager,
                IndistinctDialog::class.java.simpleName
            )
        }
    }
}

/**
 * Confirming does not dismiss the dialog by itself; the function receives the CommDialog so the
 * caller can close it, while cancel always dismisses.
 */
fun ComponentActivity.showMICInDialog(function: (CommDialog) -> Unit) {
    val dialog = CommDialog(this)
    dialog.showDialogComm({
        function(dialog)
    }, "您已被抱上麦位，快点开启麦克风一起唠嗑吧", {
        dialog.dismiss()
    }, "取消", "开启麦克风", "温馨提示")
}

/**
 * Last invite dialog shown by showAnchorCooperationInviteDialog; kept so
 * dismissAnchorCooperationInviteDialog can close it from elsewhere.
 */
var anchorCooperationInviteDialog: AnchorCooperationInviteDialog? = null

/**
 * Each call replaces the stored reference with a new dialog built from the invite and the two
 * callbacks.
 */
fun Context.showAnchorCooperationInviteDialog(
    inviteIM: InviteIM,
    agreeCallback: () -> Unit,
    rejectCallback: () -> Unit
) {
    anchorCooperationInviteDialog =
        AnchorCooperationInviteDialog(this, inviteIM, agreeCallback, rejectCallback)
    anchorCooperationInviteDialog?.showDialog()
}

/**
 * Dismisses only if the stored dialog is showing; the reference is not cleared, and with none
 * stored this does nothing.
 */
fun dismissAnchorCooperationInviteDialog() {
    if (anchorCooperationInviteDialog?.isShowing == true) {
        anchorCooperationInviteDialog?.dismiss()
    }
}

/**
 * Last dialog shown by showAnchorCooperationWordsDialog, kept for dismissAnchorCooperationDialog.
 */
var anchorCooperationDialog: AnchorCooperationDialog? = null

fun Context.showAnchorCooperationWordsDialog() {
    anchorCooperationDialog = AnchorCooperationDialog(this)
    anchorCooperationDialog?.showDialog()
}

/**
 * Acts only on the stored instance and only while it is showing.
 */
fun dismissAnchorCooperationDialog() {
    if (anchorCooperationDialog?.isShowing == true) {
        anchorCooperationDialog?.dismiss()
    }
}


/**
 * Last partner dialog shown by showAnchorCooperationPartnerDialog, kept for
 * dismissAnchorCooperationPartnerDialog.
 */
var anchorCooperationPartnerDialog: AnchorCooperationPartnerDialog? = null

fun Context.showAnchorCooperationPartnerDialog(type: Int) {
    anchorCooperationPartnerDialog = AnchorCooperationPartnerDialog(this, type)
    anchorCooperationPartnerDialog?.showDialog()
}

/**
 * Acts only while the stored partner dialog is showing; the reference stays set afterwards.
 */
fun dismissAnchorCooperationPartnerDialog() {
    if (anchorCooperationPartnerDialog?.isShowing == true) {
        anchorCooperationPartnerDialog?.dismiss()
    }
}

/**
 * Not stored anywhere, so this dialog can only be closed from inside it.
 */
fun Context.showBottomEndDialog(callback: () -> Unit) {
    BottomEndDialog(this, callback).showDialog()
}

/**
 * 今日累计打赏提醒弹窗
 */
fun showRationalConsume(activity: AppCompatActivity?, count: Double, continueFunc: () -> Unit) {
    // Returns early for a null, destroyed or finishing activity, since the layer and observers
    // would have no live host.
    if (activity == null || activity.isDestroyed || activity.isFinishing) return
    // cancelable false means only the two buttons below close this reminder.
    activity.createBaseDialog(
        R.layout.dialog_rational_consumption,
        cancelable = false,
        gravity = Gravity.CENTER,
        animEnabled = false
    ) {
        val tvCount = findViewById<TextView>(R.id.tv_count)
        tvCount?.apply {
            // Builds a single styled text: the total is formatted by
            // NumberFormater.thousandFormatNumber with a ￥ prefix, then colored and bolded between
            // the plain lines.
            buildSpannableString {
                appendText("您今日累计打赏已达：")
                addText("￥${NumberFormater.thousandFormatNumber(count)}\n") {
                    setSpanColor("#FF843FFC")
                    setStyle(Typeface.BOLD)
                }
                appendText("建议根据个人消费能力，合理安排资金，\n")
                appendText("享受健康娱乐体验～")
            }
        }
        // Both buttons read the checkbox at click time; a missing checkbox counts as unchecked.
        findViewById<HTextView>(R.id.tv_continue)?.setOnClickListener {
            val check = findViewById<AppCompatCheckBox>(R.id.cb_check)
            val isCheck = check?.isChecked ?: false
            val model: AuthModel by activity.viewModels()
            // Reports choice 1 with the checkbox state; the empty observer only subscribes to the
            // returned LiveData and reacts to nothing, and continueFunc is not called here.
            model.consumeUserGiftSet(1, isCheck).observe(activity) {
            }
            dismiss()
        }
        // Reports choice 2 and calls continueFunc once the request result is emitted, which can be
        // after the dialog has already been dismissed below.
        findViewById<HTextView>(R.id.tv_verification)?.setOnClickListener {
            val check = findViewById<AppCompatCheckBox>(R.id.cb_check)
            val isCheck = check?.isChecked ?: false
            val model: AuthModel by activity.viewModels()
            model.consumeUserGiftSet(2, isCheck).observe(activity) {
                continueFunc()
            }
            dismiss()
        }
    }
}

/**
 * Bottom recharge dialog: loads diamond charge items, preselects one, lets the user pick a pay
 * way, and opens PayOrderActivity with the chosen item.
 */
fun AppCompatActivity.showRechargeDialog() {
    createBaseDialog(R.layout.dialog_recharge, animEnabled = false) {
        val context = this@showRechargeDialog
        val typeface = Typeface.createFromAsset(context.assets, "fonts/DIN-AlternateBold.ttf")
        // payType starts at 2, the value the Alipay row sets, matching initView selecting llAlipay
        // by default; the WeChat row sets 1.
        var payType = 2
        var charmExchange = false
        val rvCharge = findViewById<RecyclerView>(R.id.rv_charge_list)
        val llAlipay = findViewById<LinearLayout>(R.id.ll_alipay)
        val llWechat = findViewById<LinearLayout>(R.id.ll_wechat)
        val tvBalance = findViewById<AppCompatTextView>(R.id.tv_balance)
        val ivCustomer = findViewById<ImageView>(R.id.iv_customer)
        val vm: WalletViewModel by context.viewModels()
        var chargeItemList: List<ChargeItemInfo> = ArrayList()
        var selectItem: ChargeItemInfo? = null
        // The adapter starts with an empty list; the item-click callback only records the chosen
        // item, and the highlight is handled by the adapter.
        val adapter = ChargeListAdapter(chargeItemList, context, typeface) { _, chargeItemInfo ->
            selectItem = chargeItemInfo
        }

        fun initView() {
            rvCharge?.adapter = adapter
            rvCharge?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))
            llAlipay?.isSelected = true
            tvBalance?.typeface = typeface
        }

        // On success with data, it fills the list, balance and charmExchange flag. On success with
        // null data it does nothing, and on failure it toasts the message.
        fun handleChargeList(response: BaseResponse<ChargeList>) {
            if (response.succeed()) {
                val data = response.data
                if (data != null) {
                    chargeItemList = data.chargeItemInfoList ?: ArrayList()
                    // 默认选中第三项，不足三项时选中第一项
                    var index = 2
                    // Default index: with 5 items index stays 2 (the third), with 2 items it
                    // becomes 0, and with 0 items -1 so nothing is selected.
                    if (chargeItemList.size <= 2) {
                        index = if (chargeItemList.isNotEmpty()) 0 else -1
                    }
                    // Only fills an empty selection, so a repeated emission does not override an
                    // item the user already tapped.
                    if (selectItem == null && index >= 0) {
                        selectItem = chargeItemList[index]
                        adapter.setSelectIndex(index)
                    }
                    adapter.setChargeItemInfoList(chargeItemList)
                    tvBalance?.text = data.account?.jewel?.toString()
                    charmExchange = data.isCharmExchangeActivity
                }
                return
            }
            response.msg.toast()
        }

        initView()
        // The observer is bound to the activity's lifecycle, not the layer's, so it can still fire
        // after the dialog closes; the !! below throws if a null response is emitted.
        vm.listCharge(ChargeWayInfo.RECHARGE_WAY, CurrencyType.DIAMOND)
            .observe(activity as AppCompatActivity) {
                handleChargeList(it!!)
            }
        llAlipay?.setOnClickListener {
            llWechat?.isSelected = false
            llAlipay.isSelected = true
            payType = 2
        }
        llWechat?.setOnClickListener {
            llWechat.isSelected = true
            llAlipay?.isSelected = false
            payType = 1
        }
        val cbAgree = findViewById<CheckBox>(R.id.cb_agree)
        findViewById<TextView>(R.id.tv_pay)?.setOnClickListener {
            // If the agreement checkbox exists and is unchecked, a toast is shown and nothing else
            // happens.
            if (cbAgree != null && !cbAgree.isChecked) {
                ("请先阅读并同意" + context.getString(R.string.recharge_agreement)).toast()
                return@setOnClickListener
            }
            // With no item selected, tapping pay does nothing and the dialog stays open.
            if (selectItem != null) {
                context.startActivity(
                    Intent(context, PayOrderActivity::class.java)
                        .putExtra("chargeItem", selectItem as Serializable)
                )
                dismiss()
            }
        }
        // Opens the recharge agreement page in WebViewActivity without closing the dialog.
        findViewById<TextView>(R.id.tv_recharge_agreement)?.setOnClickListener {
            context.startActivity(
                WebViewActivity.newIntent(context, UrlConfig.getUserRechargeAgreement())
            )
        }
        // Opens customer service through goCustomer without closing the dialog.
        ivCustomer?.setOnClickListener {
            context.goCustomer()
        }
    }
}

fun AppCompatActivity.showAuthCheckNameDialog() {
    // launchWhenResumed holds the dialog until the activity is resumed, so a call made while in
    // the background shows it only on return.
    lifecycleScope.launchWhenResumed {
        val vm: AuthViewModel by viewModels()
        AuthCheckNameDialog(this@showAuthCheckNameDialog) { idCard, name ->
            vm.checkName(name, idCard).observe(this@showAuthCheckNameDialog) {
                // Only failures give feedback here, as a toast; a successful check leaves closing
                // the dialog to AuthCheckNameDialog.
                if (!it.succeed()) {
                    it.msg.toast()
                }
            }
        }.show()
    }
}

/**
 * A null receiver returns early; content null becomes an empty string. The dialog cannot be
 * cancelled, so one of the two buttons (cancel = left, 0; sure = right, 1) must be chosen.
 */
fun AppCompatActivity?.showRealNameOrFaceDialog(content: String?) {
    if (this == null) return
    TipsDialog.Builder()
        .setCanceledOnTouchOutside(false)
        .setTitle(os.imlive.main.kt.getString(R.string.real_name_verify_title))
        .setTips(content ?: "")
        .setCancelStr("实名校验")
        .setSureStr("刷脸校验")
        .setShowCancelBtn(true)
        .setCloseClickSure(true)
        .showWithManager(supportFragmentManager)
        .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
            override fun onClick(i: Int) {
                // Button index 0 is the left button and starts the name and ID-card check; index 1
                // is the right button and starts face verification with false.
                when (i) {
                    0 -> this@showRealNameOrFaceDialog.showAuthCheckNameDialog()
                    1 -> this@showRealNameOrFaceDialog.startFaceVerify(false)
                }
            }
        })
}


/**
 * Checks the mystery gift permission for giftId and shows MysteryCheckDialog when the server
 * refuses with details; a destroyed or finishing activity is skipped.
 */
fun mysteryPermissionCheck(activity: FragmentActivity?, giftId: Int) {
    activity?.apply {
        if (isDestroyed || isFinishing) return
        val vm: MysteryVM by viewModels()
        vm.permissionCheck(giftId) {
            // Only the F_PERMISSION failure is handled; success and other failure codes produce no
            // UI.
            if (!it.succeed() && it.code == ResponseCode.F_PERMISSION) {
                // The info field is parsed as JSON into MysteryPermissionCheckResp; null info or
                // any parse error gives null.
                val res = try {
                    val info = it.info
                    if (info != null) {
                        Gson().fromJson(info, MysteryPermissionCheckResp::class.java)
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    null
                }
                if (res != null) {
                    val dialog = MysteryCheckDialog.newInstance(res)
                    dialog.show(supportFragmentManager, MysteryCheckDialog::class.java.simpleName)
                } else {
                    // Without parseable details, the generic no-response string is toasted.
                    R.string.network_no_response.toast()
                }
            }
        }
    }
}

/**
 * Requests the room-fight preparation and opens the fight time dialog only when the request
 * succeeds and data is true.
 */
fun FragmentActivity.roomFightEntry() {
    val vm: RoomViewModel by viewModels()
    vm.roomFightPrepare().observe(this) {
        // A successful response with data false falls into the else branch and shows the message
        // only if canToast(code) allows it.
        if (it.succeed() && it.data) {
            val roomFightTimeDialog = RoomFightTimeDialog.newInstance()
            roomFightTimeDialog?.show(supportFragmentManager, "roomFightTimeDialog")
        } else {
            if (canToast(it.code)) {
                it.msg.toast()
            }
        }
    }
}

/**
 * Fetches the red packet details and either shows the already-obtained result dialog or opens or
 * updates RedPacketDialog with a status derived from type, taskSkip and waitSeconds. isUpdate
 * chooses between passing an update event and opening a new dialog; ratio is passed through to the
 * dialog.
 */
fun showRedPacketDialog(activity: FragmentActivity?, isUpdate: Boolean, ratio: Float) {
    activity?.let {
        val vm: RedPacketViewModel by it.viewModels()
        vm.redPacketDetail().observe(it) { response ->
            if (response.succeed()) {
                // A successful response without data ends this emission with no UI.
                val data: RedpacDetailResp = response.data ?: return@observe
                // The full details are passed to EventBus.c().l before any status is worked out,
                // including when a result dialog follows.
                EventBus.getDefault().post(DialogRedPacketDetailEvent(data))
                val processInfo: RedpackProcessDetailResp? = data.processInfo
                val redpackInfoVo: RedpackInfoVo? = data.redpackInfoVo
                var status = 0
                if (redpackInfoVo != null) {
                    val type = redpackInfoVo.type
                    // Status table: without taskSkip, type 1 gives 4 and type 2 gives 1; with
                    // taskSkip and waitSeconds > 0, 5 and 2; otherwise 6 and 3; any other type
                    // gives -1. Example: type 2, taskSkip true, waitSeconds 30 gives 2.
                    val infoStatus = if (!redpackInfoVo.taskSkip) {
                        when (type) {
                            1 -> 4
                            2 -> 1
                            else -> -1
                        }
                    } else if (redpackInfoVo.waitSeconds > 0L) {
                        when (type) {
                            1 -> 5
                            2 -> 2
                            else -> -1
                        }
                    } else {
                        when (type) {
                            1 -> 6
                            2 -> 3
                            else -> -1
                        }
                    }
                    // An obtained prize short-circuits the status logic, and RedPacketDialog is
                    // not opened for this response.
                    if (redpackInfoVo.obtainPrize != null) {
                        //已领取，直接展示领取结果
                        val obtainPrize: RedpackPrizeVo? = redpackInfoVo.obtainPrize
                        // resultType is 1 only for type 1 and 0 for every other type.
                        val resultType = if (redpackInfoVo.type != 1) 0 else 1
                        val (module, moduleId) = createModuleInfo()
                        val dialog = RedPacketResultDialog(
                            resultType,
                            module ?: "",
                            redpackInfoVo.redPackId,
                            moduleId,
                            it,
                            redpackInfoVo.obtainPrize?.hasThank ?: false
                        )
                        dialog.show()
                        val name = redpackInfoVo.user?.name ?: ""
                        dialog.setDate(
                            name,
                            redpackInfoVo.user?.uid ?: 0L,
                            RedPacketResultInfo(redpackInfoVo.obtainPrize?.hasThank ?: false, obtainPrize)
                        )
                        // Ends this emission so no status dialog follows the result dialog.
                        return@observe
                    }
                    status = infoStatus
                } else if (processInfo == null) {
                    // With no packet info and no process info there is nothing to show, so -1
                    // skips the dialog; with process info only, status stays 0.
                    status = -1
                }
                if (status != -1) {
                    // isUpdate passes the new status and data as an update event instead of
                    // creating a dialog.
                    if (isUpdate) {
                        EventBus.getDefault().post(DialogRedPacketUpdateDataEvent(status, processInfo, redpackInfoVo))
                    } else {
                        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.RED_PACKET))
                        // Other red packet dialogs get a dismiss event first; the tag includes the
                        // status, for example "redPacketDialog2".
                        RedPacketDialog.newInstance(status, processInfo, redpackInfoVo, ratio)
                            .show(it.supportFragmentManager, "redPacketDialog$status")
                    }
                }
            } else {
                if (canToast(response.code)) {
                    response.msg.toast()
                }
            }
        }
    }
}

/**
 * Shows a Fragment that also implements OnDialogInstance inside a bottom layer; cancel only
 * switches the animation, and cancelable keeps its default.
 */
fun <T> AppCompatActivity.showDialogWithFragment(fragment: T, cancel: Boolean = true)
        where T : Fragment, T : OnDialogInstance {
    createBaseDialog(
        R.layout.base_fragment_dialog,
        animEnabled = cancel
    ) {
        // The fragment receives the layer before it is added, so it can close the dialog itself.
        fragment.setInstance(this)
        val flTask = findViewById<FragmentContainerView>(R.id.fl_task)
        // The fragment is added to the activity's fragment manager into fl_task only when that
        // container exists in the layout.
        if (flTask != null) {
            (activity as FragmentActivity)
                .supportFragmentManager.beginTransaction()
                .apply {
                    add(R.id.fl_task, fragment)
                }.commit()
        }
    }
}

/**
 * Lists three environments, maps the chosen label to a UrlType, and applies it.
 */
fun AppCompatActivity.showChooseUrlTypeDialog(
    onChange: (UrlType) -> Unit
) {
    showNormalListDialog("切换开发环境", mutableListOf("测试环境", "预发布环境", "正式环境"), true) { _, s ->
        dismiss()
        // Any label other than the three listed maps to null, and then nothing changes.
        val type = when (s) {
            "测试环境" -> {
                UrlType.DEBUG
            }
            "预发布环境" -> {
                UrlType.PRE_RELEASE
            }
            "正式环境" -> {
                UrlType.RELEASE
            }
            else -> {
                null
            }
        }
        // Both ServiceFactory and UrlConfig are switched, then the name is saved under DEBUG_TYPE,
        // and onChange runs last with the new type.
        if (type != null) {
            ServiceFactory.getInstance().changeUrl(type)
            UrlConfig.changeUrl(type)
            AppConfigSharedPreferences.setAppInfoString(
                FloatingApplication.getInstance(),
                AppConfigSharedPreferences.DEBUG_TYPE,
                type.name
            )
            onChange(type)
        }
    }
}

/**
 * Opens OpenVipDialog with a fixed remark; its action starts VipActivity and then closes the
 * dialog.
 */
fun FragmentActivity.showVipGuidanceDialog() {
    val openVipDialog = OpenVipDialog(this)
    // Only remark is set; the other OpenVipTipInfo fields keep their defaults.
    val autoOpenVipInfo = OpenVipTipInfo().apply {
        remark = "贵族专属弹幕是\n贵族才有的特权哦~"
    }
    openVipDialog.showCustomVipDialog(autoOpenVipInfo) {
        startActivity(Intent(this, VipActivity::class.java))
        openVipDialog.dismiss()
    }
}


/**
 * Skipped while LiveLinkerManager.instance.mini is true. In this file, type 1 follows a successful
 * cooperation result and type 2 a failed one; taskLevel defaults to -1.
 */
fun showCooperationStartResultDialog(
    activity: FragmentActivity?,
    type: Int,
    taskName: String? = "",
    taskLevel: Int = -1
) {
    activity?.run {
        if (!LiveLinkerManager.instance.mini) {
            CooperationStartResultDialog.newInstance(type, taskName, taskLevel)
                .show(supportFragmentManager, "cooperationAwardUserDialog")
        }
    }
}

/**
 * Same mini check as above; the fragment tag is "cooperationAwardUsersDialog".
 */
fun showCooperationAwardUsersDialog(
    activity: FragmentActivity?,
    cooperateId: String,
    cooperateAwardsInfo: CooperateAwardsInfo
) {
    activity?.run {
        if (!LiveLinkerManager.instance.mini) {
            CooperationAwardUsersDialog.newInstance(cooperateId, cooperateAwardsInfo)
                .show(supportFragmentManager, "cooperationAwardUsersDialog")
        }
    }

}

/**
 * Plain dialog built from the warrior info; not shown while mini is true.
 */
fun showCooperationAwardDetailDialog(
    activity: FragmentActivity?,
    info: CooperationWarriorInfo
) {
    activity?.run {
        if (!LiveLinkerManager.instance.mini) {
            CooperationAwardDetailDialog(info, this).show()
        }
    }
}

/**
 * Has no mini check, unlike the three functions above, so it shows whenever the activity is
 * non-null.
 */
fun showCooperationAwardUserDialog(
    activity: FragmentActivity?,
    cooperateAwardInfo: CooperateAwardInfo
) {
    activity?.run {
        CooperationAwardUserDialog.newInstance(cooperateAwardInfo)
            .show(supportFragmentManager, "cooperationAwardUserDialog")
    }
}

/**
 * Always uses status 0, so the tag is "cooperationInviteResultDialog0"; there is no mini check.
 */
fun showCooperationNextDialog(
    activity: FragmentActivity?,
    cooperateResultIM: CooperateResultIM
) {
    activity?.run {
        CooperationResultNextDialog.newInstance(cooperateResultIM, 0)
            .show(supportFragmentManager, "cooperationInviteResultDialog${0}")
    }
}

/**
 * Picks the result dialog by the user's role. Inviter: success 1, failure 3. Invitee: success 2,
 * failure 4. Others fetch the award data on success, or show start result type 2 on failure. The
 * pending next-round invite dialog is dismissed first by passing COOPERATION_RESULT_NEXT to
 * EventBus.c().l.
 */
fun showCooperationResultDialog(
    activity: FragmentActivity?,
    cooperateResultIM: CooperateResultIM
) {
    activity?.run {
        //关闭下一场邀请弹窗
        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
        // A missing inviter or invitee uid becomes 0L before it is compared with myUid.
        val inviterInfoUid = cooperateResultIM.inviterInfo?.uid ?: 0L
        val inviteeInfoUid = cooperateResultIM.inviteeInfo?.uid ?: 0L
        // If myUid equals both uids, the inviter branch wins because it is checked first.
        if (UserManager.getInstance().myUid == inviterInfoUid || UserManager.getInstance().myUid == inviteeInfoUid) {
            //自己是邀请方或被邀请方
            when {
                //自己是邀请方
                UserManager.getInstance().myUid == inviterInfoUid -> {
                    // Only result 1 counts as success; every other value takes the failure status
                    // 3.
                    if (cooperateResultIM.result == 1) {
                        CooperationResultNextDialog.newInstance(cooperateResultIM, 1).apply {
                            //执行奖励需要刷新一下钻石数量
                            EventBus.getDefault().post(CooperationAwardEvent())
                            show(
                                supportFragmentManager,
                                "cooperationInviteResultDialog${1}"
                            )
                        }

                    } else {
                        CooperationResultNextDialog.newInstance(cooperateResultIM, 3)
                            .show(
                                supportFragmentManager,
                                "cooperationInviteResultDialog${3}"
                            )
                    }
                }
                else -> {
                    //自己是被邀请方
                    val status = if (cooperateResultIM.result == 1)
                        // Example: as the invitee with result 1 the status is 2 and the tag is
                        // "cooperationInviteResultDialog2"; with any other result it is 4.
                        2 else 4
                    // CooperationAwardEvent is passed only on success, before the dialog is shown.
                    if (cooperateResultIM.result == 1) {
                        //执行奖励需要刷新一下钻石数量
                        EventBus.getDefault().post(CooperationAwardEvent())
                    }
                    CooperationResultNextDialog.newInstance(cooperateResultIM, status)
                        .show(
                            supportFragmentManager,
                            "cooperationInviteResultDialog${status}"
                        )
                }
            }
        } else {
            //自己未参与本次合作
            val vm: CooperationViewModel by viewModels()
            // A user who took no part queries the awards only when the cooperation succeeded.
            if (cooperateResultIM.result == 1) {
                //合作成功，查询合作奖励
                vm.cooperateUserAward(cooperateResultIM.cooperateId)
                    .observe(this@run) {
                        // A failed request, missing data or missing cooperateId all fall back to
                        // start result type 1.
                        if (it.succeed()) {
                            it.data?.let { portraitsInfo ->
                                //执行奖励需要刷新一下钻石数量
                                EventBus.getDefault().post(CooperationAwardEvent())
                                cooperateResultIM.cooperateId?.let { cooperateId ->
                                    if (portraitsInfo.cooperateAwardVos.isEmpty()) {
                                        // An empty award list triggers a second request for the
                                        // warrior info; the detail dialog opens only if that list
                                        // is non-empty, and a failure toasts its message.
                                        vm.cooperationWarrior(cooperateId).observe(this@run) { warrior ->
                                            if (warrior.succeed()) {
                                                (warrior.data)?.apply {
                                                    if (this.cooperateWarriorVos.isNotEmpty()) {
                                                        showCooperationAwardDetailDialog(
                                                            this@run,
                                                            this
                                                        )
                                                    }
                                                }
                                            } else {
                                                warrior.msg.toast()
                                            }
                                        }
                                    } else {
                                        // The award users dialog opens only for a non-empty award
                                        // list.
                                        if (portraitsInfo.cooperateAwardVos.isNotEmpty()) {
                                            //合作奖励列表
                                            showCooperationAwardUsersDialog(
                                                this@run,
                                                cooperateId,
                                                portraitsInfo
                                            )
                                        }
                                    }
                                } ?: run {
                                    // Reached when cooperateId is null.
                                    showCooperationStartResultDialog(
                                        this@run,
                                        1,
                                        cooperateResultIM.currTaskName,
                                        cooperateResultIM.currTaskLevel
                                    )
                                }

                            } ?: kotlin.run {
                                // Reached when the response data is null.
                                showCooperationStartResultDialog(
                                    this@run,
                                    1,
                                    cooperateResultIM.currTaskName,
                                    cooperateResultIM.currTaskLevel
                                )
                            }
                        } else {
                            // Both branches show start result type 1; canToast(code) only decides
                            // whether the message is toasted first.
                            if (canToast(it.code)) {
                                it.msg.toast()
                                showCooperationStartResultDialog(
                                    this@run,
                                    1,
                                    cooperateResultIM.currTaskName,
                                    cooperateResultIM.currTaskLevel
                                )
                            } else {
                                showCooperationStartResultDialog(
                                    this@run,
                                    1,
                                    cooperateResultIM.currTaskName,
                                    cooperateResultIM.currTaskLevel
                                )
                            }
                        }
                    }
            } else {
                // A failed cooperation, where result is not 1, goes straight to start result type
                // 2 without a request.
                showCooperationStartResultDialog(
                    this@run,
                    2,
                    cooperateResultIM.currTaskName,
                    cooperateResultIM.currTaskLevel
                )
            }
        }
    }
}
