/*
 * Shows a bottom-anchored dialog for sending PK gifts to a chosen target: the gift list picks a
 * gift, the bottom bar triggers sending, and the target selector supplies who receives it. The
 * constructor inflates the layout, wires listeners and observers and fetches gifts, but nothing
 * appears until judgeShow is called, which fills the target list, puts the content view on the
 * window and shows it. Results of a send come back through the gift view model; failure codes
 * either close the dialog, open a follow-up dialog or just reset the send progress. A
 * "CloseSendEnemyDialog" bus event switches the dialog to a countdown that closes it.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.ToastUtils
import os.imlive.framework.view.shape.widget.HCountdownTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.ConsumeUserGiftWarnMsg
import os.imlive.main.data.http.param.LiveAnchorInfoList
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.Account
import os.imlive.main.data.model.Gift
import os.imlive.main.data.model.ModuleInfo
import os.imlive.main.data.model.SendGiftPkParams
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.view.GiftBarAboveView
import os.imlive.main.ui.live.view.GiftBottomView
import os.imlive.main.ui.live.view.GiftTabsAndListView
import os.imlive.main.ui.live.view.SendTargetSelectorCallback
import os.imlive.main.ui.live.view.SendTargetSelectorView
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.util.GsonTools
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.GiftViewModel
import os.imlive.main.vm.UnionLiveViewModel

/**
 * PK送礼弹窗
 */
class SendPkGiftDialog(
    private val mHost: FragmentActivity,
    private val targetUid: Long,
    private var targetModule: String,
    private var targetModuleId: Long
) : Dialog(mHost, R.style.RigidGiftDialog), SendTargetSelectorCallback {
    /**
     * These lazy lookups read the inflated view only on first access, so they work even though
     * view is declared below them.
     */
    val giftBottomView: GiftBottomView? by lazy { view.findViewById<GiftBottomView>(R.id.giftBottomView) }
    val flUserGroup: FrameLayout? by lazy { view.findViewById<FrameLayout>(R.id.flUserGroup) }
    val tvCountDown: HCountdownTextView? by lazy { view.findViewById<HCountdownTextView>(R.id.tvCountDown) }

    /**
     * Inflated with a null parent; it becomes the window content only in judgeShow.
     */
    private val view: View = LayoutInflater.from(mHost).inflate(R.layout.dialog_gift_union, null)

    val giftBarAboveView: GiftBarAboveView? by lazy { view.findViewById<GiftBarAboveView>(R.id.giftBarAboveView) }
    val giftTabsAndListView: GiftTabsAndListView? by lazy { view.findViewById<GiftTabsAndListView>(R.id.giftTabsAndListView) }
    val bgContent: View? by lazy { view.findViewById<View>(R.id.bgContent) }

    private val mGiftViewModel: GiftViewModel by lazy {
        ViewModelProvider(mHost).get(GiftViewModel::class.java)
    }

    /**
     * Assigned in init rather than at declaration.
     */
    private val mUnionLiveViewModel: UnionLiveViewModel
    /**
     * Send counts chosen by giftNumIndex; for example, index 3 sends 99.
     */
    private val giftNumList = intArrayOf(1, 9, 19, 99, 199, 520, 1314, 3344)
    private var type = 0
    var giftNumIndex = 0
    private var gid: Long = 0
    var account: Account? = null
    var currentGift: Gift? = null
    var tid: Long = 0
    var openVipDialog: OpenVipDialog? = null
    var sendTargetSelector: SendTargetSelectorView? = null
    private var observers: Observer<Any>? = null

    /**
     * Registered as a second observer on the same LiveData as the one in init, which only updates
     * the diamond count.
     */
    private fun bindObserve() {
        mGiftViewModel.accountLiveData.observe(mHost) { account -> giftBottomView?.updateAccount(account) }
    }

    init {
        // 观察用户金额变化
        mGiftViewModel.accountLiveData.observe(mHost) { account ->
            giftBottomView?.updateDiamond(account?.jewel ?: 0L)
        }
        mUnionLiveViewModel = UnionLiveViewModel()
        initView()
        // If the layout has no flUserGroup, no selector exists, and handleSendClick then refuses
        // every send with the no-user toast.
        if (flUserGroup != null) {
            sendTargetSelector = SendTargetSelectorView(mHost)
            flUserGroup?.addView(sendTargetSelector, FrameLayout.LayoutParams(-1, -2))
        }
        // Starts in single-target mode, with the constructor's module and id becoming the target
        // module that sendGift reads.
        sendTargetSelector?.toSingleMode()
        sendTargetSelector?.lid = targetModuleId
        sendTargetSelector?.moduleInfo = ModuleInfo(
            targetModule,
            targetModuleId
        )
        sendTargetSelector?.setCallback(this)
        initGiftTabsAndListView()
        giftBarAboveView?.refreshVipDiscount(targetUid)
        // The observer is kept in observers so the same instance can be passed back when the
        // window detaches.
        if (observers == null) {
            val closeSendEnemyDialog =
                Observer<Any> { notifyModeChange() }
            LiveEventBus.get<Any>("CloseSendEnemyDialog")
                .observeForever(closeSendEnemyDialog)
            observers = closeSendEnemyDialog
        }
    }

    /**
     * Only a non-empty URL triggers the refresh; the URL itself is not passed on.
     */
    private fun refreshWebViewData(giftBarUrl: String?) {
        if (!TextUtils.isEmpty(giftBarUrl) && giftBarAboveView != null) {
            giftBarAboveView?.refreshWebViewData()
        }
    }

    private fun sendFailedStatusReset() {
        giftBottomView?.showSendProgress(false)
    }

    /**
     * Falls back to the first count when the index is out of range; for example, an index of 8 or
     * -1 sends 1.
     */
    private fun sendGift(gift: Gift) {
        if (giftNumIndex < 0 || giftNumIndex > giftNumList.size - 1) {
            giftNumIndex = 0
        }
        val sendNum = giftNumList[giftNumIndex]
        // The sender's module comes from createModuleInfo, while the target's module comes from
        // the selector, with "LIVE" and 0 as defaults.
        val (_module, _unModuleId) = createModuleInfo()
        val module = _module ?: "LIVE"
        val unModuleId = _unModuleId
        val gid = gift.gid
        val targetUserId = sendTargetSelector?.selectedUser?.uid ?: 0L
        val targetModule = sendTargetSelector?.moduleInfo?.module ?: "LIVE"
        val targetUnModuleId = sendTargetSelector?.moduleInfo?.unModuleId ?: 0L

        val params =
            SendGiftPkParams(module, unModuleId, gid, sendNum, 0, targetUserId, targetModule, targetUnModuleId)
        // On success, the returned account is stored on the view model; the dialog stays open for
        // further sends.
        mGiftViewModel.sendPkGift(params) { response ->
            if (response != null && response.succeed() && response.data != null) {
                mGiftViewModel.setAccount(response.data!!.account)
                refreshWebViewData(gift.giftBarUrl)
            } else if (response != null) {
                sendGiftError(response, gift)
            } else {
                // No response at all (the request failed before an answer): only the progress is
                // cleared, as for the failures that keep the dialog open.
                sendFailedStatusReset()
            }
        }
    }

    /**
     * Chooses how the dialog reacts to each failure code: some close it, some open another dialog
     * and some only clear the send progress.
     */
    private fun sendGiftError(response: BaseResponse<*>, gift: Gift) {
        when (response.code) {
            // The recharge dialog opens only for an AppCompatActivity host, but the dialog is
            // dismissed either way.
            ResponseCode.F_BALANCE -> {
                (mHost as? AppCompatActivity)?.let { it.showRechargeDialog() }
                sendFailedStatusReset()
                dismiss()
            }
            ResponseCode.F_GIFT_VIP -> {
                sendFailedStatusReset()
                // One OpenVipDialog is created lazily and reused on later VIP failures.
                if (openVipDialog == null) {
                    openVipDialog = OpenVipDialog(mHost)
                }
                openVipDialog?.showBuyVipDialog(
                    response.info
                ) {
                    openVipDialog?.dismiss()
                    val intent =
                        Intent(mHost, VipActivity::class.java)
                    mHost.startActivity(intent)
                    dismiss()
                }
            }
            // Leaves the dialog open, with only the progress cleared.
            ResponseCode.F_NOT_GUARD -> sendFailedStatusReset()
            ResponseCode.F_TRUE_LOVE_LEVEL_LIMIT -> {
                toast(response.msg)
                sendFailedStatusReset()
                dismiss()
            }
            ResponseCode.F_CONSUME_LIMIT_USER_REMIND, ResponseCode.F_CONSUME_LIMIT_USE, ResponseCode.F_CONSUME_LIMIT_REMIND, ResponseCode.F_FACE_VERIFICATION, ResponseCode.F_NOT_BIND_PHONE, ResponseCode.F_REAL_NAME_CHECK, ResponseCode.F_NOT_REAL_NAME, ResponseCode.F_FAILURE, ResponseCode.F_NAME_OR_FACE_VERIFICATION -> dismiss()
            // The message is JSON carrying the consume amount; after the user confirms, the same
            // gift is sent again with the current giftNumIndex. Nothing happens if the host is not
            // an AppCompatActivity or parsing yields null.
            ResponseCode.F_CONSUME_WARN -> {
                if (mHost is AppCompatActivity) {
                    val msg = GsonTools.fromJson(
                        response.msg,
                        ConsumeUserGiftWarnMsg::class.java
                    )
                    if (msg != null) {
                        showRationalConsume(
                            mHost, msg.consumeAmount
                        ) { sendGift(gift) }
                    }
                }
            }
            else -> {
                // Unlisted codes show the server message and keep the dialog open.
                FloatingApplication.getInstance().showToast(response.msg)
            }
        }
    }

    /**
     * Casts the host without checking, so it requires an AppCompatActivity host, unlike the
     * balance-failure path.
     */
    private fun showRechargeDialog() {
        (mHost as AppCompatActivity).showRechargeDialog()
        dismiss()
    }

    /**
     * Reads the gift and count index from the list at click time, so sendGift uses the list's
     * current count.
     */
    private fun handleSendClick() {
        val gift = giftTabsAndListView?.getCurrentGift()
        giftNumIndex = giftTabsAndListView?.getCurrentGiftNumIndex() ?: 0
        if (gift != null) {
            currentGift = gift
            // Gifts of type 1 open their popUrl page instead of being sent.
            if (currentGift!!.whichType() == 1) {
                PageRouter.jump(mHost, currentGift?.popUrl)
                return
            }
            // Outside all-mode, a selected user with a non-zero uid is required; in all-mode the
            // send goes ahead even if no user is selected.
            if (sendTargetSelector == null
                || !sendTargetSelector!!.isAllMode()
            ) {
                if (sendTargetSelector?.selectedUser == null) {
                    ToastUtils.showToast("暂无用户可送")
                    return
                } else if (sendTargetSelector?.selectedUser!!.uid == 0L) {
                    ToastUtils.showToast("暂无用户可送")
                    return
                }
            }
            sendGift(currentGift!!)
        }
    }

    private fun initGiftTabsAndListView() {
        // Receives type and gid as they are during construction, which are still 0; later values
        // arrive through judgeShow.
        giftTabsAndListView?.initConfig(true, 0, type, gid, false)
        giftTabsAndListView?.setCallback(
            object : GiftTabsAndListView.GiftTabsAndListCallback {
                override fun onGiftItemClicked(gift: Gift?) {
                    giftBottomView?.setSendEnabled(true)
                }

                override fun onGiftItemSelected(
                    gift: Gift?,
                    isGiftStateChange: Boolean
                ) {
                }

                override fun onGiftSelected(gift: Gift?) {
                    giftBarAboveView?.updateWebViewAndIntro(gift)
                }

                // Switching tabs clears any progress and re-enables sending; only pages 0 and 1
                // are logged.
                override fun onPageSelected(pos: Int) {
                    giftBottomView?.showSendProgress(false)
                    giftBottomView?.setSendEnabled(true)
                    when (pos) {
                        0 -> MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.tag_text))
                        1 -> MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.tag_anchor_gift))
                        else -> {
                        }
                    }
                }

                override fun onKnapsackModeChanged() {
                    giftBottomView?.showSendProgress(false)
                }

                // The send button is enabled only while the knapsack has a gift.
                override fun onKnapsackStateUpdate(hasGift: Boolean, animPlaying: Boolean) {
                    giftBottomView?.setSendEnabled(hasGift)
                }

                override fun onAnimationEnd() {
                    giftBottomView?.showSendProgress(false)
                }

                // A null account is ignored, so the last known balance stays on screen.
                override fun onAccountUpdate(account: Account?) {
                    account?.let {
                        this@SendPkGiftDialog.account = it
                        giftBottomView?.updateDiamond(it.jewel)
                    }
                }
            })
        fetchGifts()
    }

    private fun initView() {
        giftBottomView?.updateSendText(context.getString(R.string.send_gift))
        giftBarAboveView?.setSendGiftDialogAction(object : GiftBarAboveView.SendGiftDialogAction {
                override fun dialogDismiss() {
                    dismiss()
                }
            })

        giftBottomView?.setOnActionListener(object : GiftBottomView.OnActionListener {
            override fun onSendMoreClick() {}
            override fun onSendClick() {
                handleSendClick()
            }

            override fun onRechargeClick() {
                showRechargeDialog()
            }

            // The exchange dialog is opened on the host's fragment manager before this dialog
            // closes.
            override fun onExchangeClick() {
                val exchangeListDialog = ExchangeListDialog()
                exchangeListDialog.show(mHost.supportFragmentManager, "exchangeListDialog")
                dismiss()
            }
        })

        // The ivTest view acts as a close button.
        view.findViewById<View>(R.id.ivTest).setOnClickListener { dismiss() }
        bindObserve()
    }

    /**
     * Runs once from the constructor and again on every judgeShow, so each showing reloads the
     * banner, intro page and gift list.
     */
    fun fetchGifts() {
        mGiftViewModel.fetchPkGifts { data ->
            giftBarAboveView?.giftBannerInfoList = data.giftBannerInfoList
            giftBarAboveView?.interactIntroPage = data.interactIntroPage
            giftTabsAndListView?.fetchGifts(data)
            giftTabsAndListView?.triggerTimeCountDown()
        }
    }

    fun getSendUserList(userBase: UserBase?, updateSelected: Boolean) {
        sendTargetSelector?.getSendUserList(userBase, updateSelected)
    }

    /**
     * Stores the target id and category, then works out which gift to preselect before showing.
     */
    fun judgeShow(userBase: UserBase?, targetModuleId: Long, type: Int, gid: Long) {
        this.targetModuleId = targetModuleId
        sendTargetSelector?.moduleInfo = ModuleInfo(
            targetModule,
            targetModuleId
        )
        this.type = type
        val selectGiftMap = giftTabsAndListView?.getSelectGiftMap()
        // 未取到已选礼物表或表中有记录时，按当前分类取已选礼物
        if (selectGiftMap?.isEmpty() != true) {
            // Looks up the remembered gift for this category through typePosition; if none is
            // found, gid is cleared.
            val selectGift = selectGiftMap?.get(giftTabsAndListView?.getTypePosition()?.get(this.type))
            if (selectGift != null) {
                this.gid = selectGift.gid
            } else {
                this.gid = 0
            }
        }
        // Outside category 3, passing the already selected gid clears the selection. For example,
        // with gid 5 remembered, passing 5 gives 0 and passing 7 gives 7. Category 3 always takes
        // the passed gid.
        if (type != 3) {
            if (this.gid == gid) {
                this.gid = 0
            } else {
                this.gid = gid
            }
        } else {
            this.gid = gid
        }
        judgeShow(userBase)
    }

    /**
     * Required by SendTargetSelectorCallback; does nothing here.
     */
    override fun updateGiftList() {}
    /**
     * Hides the target selector and counts down from countdownSeconds. Each tick, the lambda
     * returns the label for the remaining whole seconds; for example, 12400 ms gives 12. The
     * dialog closes once the time reaches 0 or less.
     */
    fun notifyModeChange() {
        sendTargetSelector?.visibility = View.GONE
        tvCountDown?.visibility = View.VISIBLE
        tvCountDown?.text = mHost.getString(R.string.gift_count_down_seconds, countdownSeconds)
        tvCountDown?.startCountdownTimeWithAutoCorrect(1000L * countdownSeconds) { millisUntilFinished ->
            if (millisUntilFinished <= 0) {
                dismiss()
            }
            mHost.getString(R.string.gift_count_down_seconds, millisUntilFinished / 1000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (observers == null) {
            val closeSendEnemyDialog =
                Observer<Any> { notifyModeChange() }
            LiveEventBus.get<Any>("CloseSendEnemyDialog")
                .observeForever(closeSendEnemyDialog)
            observers = closeSendEnemyDialog
        }
    }

    /**
     * Passes back the observer stored in init and clears the field, so a second detach does
     * nothing.
     */
    override fun onDetachedFromWindow() {
        val observers = this.observers
        if (observers != null) {
            LiveEventBus.get<Any>("CloseSendEnemyDialog").removeObserver(observers)
            this.observers = null
        }
        super.onDetachedFromWindow()
    }

    /**
     * Prefers the anchor info's uid; a non-positive anchorUid with no info leaves tid unchanged.
     */
    override fun onUserSelected(
        anchorInfo: LiveAnchorInfoList?,
        anchorUid: Long
    ) {
        giftBottomView?.showSendProgress(false)
        if (anchorInfo != null) {
            tid = anchorInfo.uid
        } else if (anchorUid > 0) {
            tid = anchorUid
        }
    }

    /**
     * All-mode resets tid to 0; single mode copies the selected user's uid, or 0 if there is none.
     */
    override fun onSendModeChanged(isAll: Boolean) {
        giftBottomView?.showSendProgress(false)
        tid =
            if (isAll) 0L else sendTargetSelector?.selectedUser?.uid ?: 0L
    }

    fun showDiamond(jewel: Long) {
        if (giftBottomView != null) {
            giftBottomView?.updateDiamond(jewel)
        }
    }

    /**
     * Must run before anything is visible, because the content view is only set on the window
     * here. If window is null, nothing is shown.
     */
    fun judgeShow(userBase: UserBase?) {
        getSendUserList(userBase, true)
        giftBottomView?.showSendProgress(false)
        giftTabsAndListView?.hasSet1 = false
        // A gid of 0 or less tells the list that no preselection is pending.
        giftTabsAndListView?.hasSet = gid <= 0
        fetchGifts()
        if (giftBarAboveView != null) {
            giftBarAboveView?.refreshVipDiscount(targetUid)
        }
        val window = window
        if (window != null) {
            window.setContentView(view)
            val layoutParams = window.attributes
            // Tablets get a fixed width, and phones fill the width; the dialog is anchored to the
            // bottom end.
            layoutParams.width =
                if (DeviceUtil.isTablet(context)) context.resources
                    .getDimensionPixelSize(R.dimen.qb_px_610) else ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM or Gravity.END
            layoutParams.windowAnimations = R.style.AnimBottomRightFade
            // On tablets, padding on the right and bottom keeps the panel off the screen edges.
            if (DeviceUtil.isTablet(context)) {
                val realPadding = context.resources
                    .getDimensionPixelSize(R.dimen.qb_px_23)
                window.decorView.setPadding(0, 0, realPadding, realPadding)
                bgContent?.setBackgroundResource(R.drawable.bg_gift_dialog_pad)
            }
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Zero dim amount plus clearing FLAG_DIM_BEHIND keeps the live screen behind fully
            // visible.
            window.setDimAmount(0f)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = layoutParams
            // Category 0 keeps the default tab; any other category switches tabs and preselects
            // gid before show.
            if (type != 0) {
                giftTabsAndListView?.switchToType(type, gid)
            }
            show()
        }
    }

    companion object {
        /**
         * Shared across all instances and mutable, so a change affects every later countdown.
         */
        var countdownSeconds = 30
    }
}
