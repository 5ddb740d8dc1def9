/*
 * Shows the anchor a 297×333 dp match-success dialog that tapping outside does not dismiss. It
 * offers three actions: toggling a no-reminder view, abandoning the match after a confirmation,
 * and connecting immediately. Connecting runs belovedConnect first, and only on success asks
 * BelovedVoiceVM to start the call. That success path closes the invite dialog, opens
 * BelovedCallingActivity, closes this dialog, posts a BelovedCloseVo and exits the room. The
 * dialog registers with EventBus in initView and unregisters in onDestroyView, so a BelovedCloseVo
 * with isDismissMatchDialog set can close it from elsewhere.
 */
package os.imlive.main.ui.voice1v1.dialog

import android.content.Context
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.dialog.TipsDialog
import os.imlive.main.R
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBean
import os.imlive.main.databinding.DialogAnchorMatchSuccessBinding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.live.util.exitRoom
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.voice1v1.manage.InviteVoice1V1DialogManage
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.BelovedVoiceVM

/**
 * 1V1语音-主播匹配成功
 */
class AnchorMatchSuccessDialog : BaseDialog2<BelovedVoiceVM, DialogAnchorMatchSuccessBinding>() {

    companion object {

        /**
         * Creates a fresh instance on each call and uses the simple class name as the fragment
         * tag; heartbeatLineBean stays null here, so the updateDate call in initView leaves the
         * dialog open.
         */
        fun showDialog(context: Context) {
            val tag = AnchorMatchSuccessDialog::class.java.simpleName
            AnchorMatchSuccessDialog().show(context, tag)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_anchor_match_success
    }

    override fun getHeight(): Int {
        return getDp2px(w = 333F).toInt()
    }

    override fun getWidth(): Int {
        return getDp2px(w = 297F).toInt()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 显示取消匹配弹窗
     */
    private fun showCancelDialog(
        tips: String,
        cancelStr: String,
        sureStr: String,
        isClickSure: (Boolean) -> Unit // true 是确定
    ) {
        // Turns the TipsDialog button index into a Boolean: index 1 gives true and any other index
        // gives false.
        TipsDialog
            .Builder()
            .setTips(tips)
            .setCancelStr(cancelStr)
            .setSureStr(sureStr)
            .setCloseClickSure(true)
            .showWithManager(childFragmentManager)
            .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
                override fun onClick(index: Int) {
                    isClickSure.invoke(index == 1)
                }
            })
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Each tap flips the view's selected state, so two taps restore it.
        mViewBind.noReminderTv.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        mViewBind.abandonConnectTv.setOnClickListener {
            // Asks for confirmation before abandoning; callAbandon runs only when the listener
            // reports index 0.
            TipsDialog
                .Builder()
                .setTips(os.imlive.main.kt.getString(R.string.chat_call_anchor_cancel))
                .setCancelStr(os.imlive.main.kt.getString(R.string.dialog_button_cancel))
                .setSureStr(os.imlive.main.kt.getString(R.string.sure))
                .setCloseClickSure(true)
                .showWithManager(childFragmentManager)
                .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
                    override fun onClick(index: Int) {
                        if (index == 0) {
                            callAbandon()
                        }
                    }
                })
        }
        mViewBind.immediatelyConnectTv.setOnClickListener {
            // belovedConnect must report success before callPopup is tried; a failure leaves this
            // dialog open and does nothing more.
            context.belovedConnect(false) { isSuccess ->
                if (isSuccess) {
                    callPopup()
                }
            }
        }
        // Replays data assigned to heartbeatLineBean before the view existed, so a dialog given
        // empty match data closes as soon as it is built.
        updateDate(heartbeatLineBean)
    }

    /**
     * Latest match data; updateDate writes it and initView reads it back.
     */
    var heartbeatLineBean: HeartbeatLineBean? = null

    /**
     * 1v1邀请 - 发起弹窗
     */
    private fun callPopup() {
        // The first callback runs on success and passes its value to BelovedCallingActivity as
        // accept; the second callback only closes this dialog. exitRoom is called through
        // context?, so it is skipped once the fragment has no context.
        mViewModel.callPopup({
            // 关闭1v1邀请弹窗
            InviteVoice1V1DialogManage.getInstance().close1v1Dialog()
            // 跳转到calling
            BelovedCallingActivity.start(requireContext(), 1, callAccept = it)
            // 关闭此弹窗
            closeDialog()
            // 关闭Push流房间
            EventBus.getDefault().post(BelovedCloseVo())
            context?.exitRoom()
        },{
            closeDialog()
        })
    }

    /**
     * 1v1邀请 - 取消匹配
     */
    internal fun callAbandon() {
        // On failure the dialog stays open, so the user can try to abandon again.
        mViewModel.callAbandon { isSuccess ->
            if (isSuccess) {
                closeDialog()
            }
        }
    }

    /**
     * Closes when count is 0 or headUrlList is an empty list; a null bean or a null headUrlList
     * leaves the dialog open. For example, count 3 with an empty list still closes it.
     */
    fun updateDate(heartbeatLineBean: HeartbeatLineBean?) {
        this.heartbeatLineBean = heartbeatLineBean

        heartbeatLineBean?.let { bean ->
            if (bean.count == 0L) {
                // 没有匹配数据时关闭弹窗
                closeDialog()
                return
            }
            bean.headUrlList?.let { list ->
                if (list.isEmpty()) {
                    // 没有匹配数据时关闭弹窗
                    closeDialog()
                    return
                }
            }
        }
    }

    /**
     * 关闭弹框
     */
    private fun closeDialog() {
        dismissWithoutIsShowing()
    }

    /**
     * 接收关闭弹窗事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseChatEvent(belovedCloseDialogVo: BelovedCloseVo) {
        // Only events with isDismissMatchDialog set close this dialog; all others are ignored.
        if (belovedCloseDialogVo.isDismissMatchDialog) {
            closeDialog()
        }
    }
}
