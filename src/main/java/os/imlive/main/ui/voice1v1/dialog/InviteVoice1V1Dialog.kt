/*
 * Shows an incoming 1v1 voice invite as an undimmed banner, 88 dp high and pinned to the top of
 * the screen, that lets touches outside it reach the windows behind. initView shows the caller
 * from heartbeatLineInviteIM, then starts a countdown over duration whose callback runs
 * close(false), and starts a repeating vibration. Tapping the banner opens InviteVoice1V1Activity.
 * Answering runs belovedConnect and then BelovedVoiceVM.callAccept, and rejecting needs a
 * confirmation first. Every exit goes through closeDialog, which stops vibration and audio and
 * closes through InviteVoice1V1DialogManage; close also posts a BelovedCloseVo. EventBus delivers
 * outside close requests and CHAT_CALL_CANCEL messages, and onDestroyView unregisters, stops
 * vibration and cancels the countdown.
 */
package os.imlive.main.ui.voice1v1.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.dialog.TipsDialog
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.beloved.HeartbeatLineCancelIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM
import os.imlive.main.databinding.DialogVoice1v1TopBinding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.live.util.exitRoom
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.activity.InviteVoice1V1Activity
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.voice1v1.manage.AnchorMatchSuccessDialogManage
import os.imlive.main.ui.voice1v1.manage.InviteVoice1V1DialogManage
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.vm.BelovedVoiceVM

/**
 * 1V1语音-接受弹框
 */
class InviteVoice1V1Dialog : BaseDialog2<BelovedVoiceVM, DialogVoice1v1TopBinding>(),
    View.OnClickListener {

    /**
     * Invite payload, set before the dialog is shown so initView can display it; it is used again
     * for the activity hand-off and for the accept request.
     */
    var heartbeatLineInviteIM: HeartbeatLineInviteIM? = null

    /**
     * Countdown length passed to countDownCoroutines; updateData replaces the default 120 with the
     * invite's waitDurationSecond.
     */
    private var duration: Int = 120//时间
    /**
     * Cached in onCreate because the banner click closes the dialog before it uses this to start
     * InviteVoice1V1Activity, and the accept callback also uses it to exit the room.
     */
    private var fragmentActivity: FragmentActivity? = null
    private var vibrator: Vibrator? = null

    /**
     * Handle to the countdown; cancelJob cancels it so close(false) cannot fire after the view is
     * gone.
     */
    private var dismissJob: Job? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_1v1_top
    }

    override fun getHeight(): Int {
        return getDp2px(w = 88F).toInt()
    }

    override fun getWidth(): Int {
        return ScreenUtils.getScreenWidth() - getDp2px(w = 16F).toInt()
    }

    override fun initGravity(): Int {
        return Gravity.TOP
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        cancelVibratorAndVoice()
        // Stopping the countdown here keeps it from calling close and posting a BelovedCloseVo
        // after destruction.
        cancelJob()
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        mViewBind.answerVoiceIv.setOnClickListener(this)
        mViewBind.rejectVoiceIv.setOnClickListener(this)
        mViewBind.inviteVoiceDialogLayout.setOnClickListener(this)
        GlideLoader.loadResourceWebpCenterCropById(
            requireContext(),
            mViewBind.effectIv,
            R.mipmap.effect_voice_dialog_top
        )
        // Must run before the countdown starts, because updateData is what sets duration from the
        // invite.
        updateData(heartbeatLineInviteIM)
        dismissJob = duration.countDownCoroutines {
            close(false)
        }
        startVibrator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = this.activity
    }

    override fun onDialogSetting(dialog: Dialog?) {
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0F)
            // FLAG_NOT_TOUCH_MODAL sends touches outside the banner to the windows behind it; with
            // the dim amount at 0 and FLAG_DIM_BEHIND cleared, the screen underneath stays usable
            // and undimmed.
            window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        }
    }

    /**
     * 显示取消匹配弹窗
     */
    private fun showCancelDialog(
        tips: String,
        cancelStr: String,
        sureStr: String,
        isClickSure: (Boolean) -> Unit) {
        TipsDialog
            .Builder()
            .setTips(tips)
            .setCancelStr(cancelStr)
            .setSureStr(sureStr)
            .setCloseClickSure(true)
            .showWithManager(childFragmentManager)
            .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener{
                override fun onClick(index: Int) {
                    // Index 1 maps to true, so the reject branch below calls callRefuse for every
                    // other index.
                    isClickSure.invoke(index == 1)
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // closeDialog runs first, then the cached activity opens the full invite screen with
            // the same payload.
            R.id.inviteVoiceDialogLayout -> {//关闭
                closeDialog()
                fragmentActivity?.run {
                    InviteVoice1V1Activity.start(this, heartbeatLineInviteIM)
                }
            }
            R.id.answerVoiceIv -> {//接听
                // Accepting goes ahead only if belovedConnect reports success.
                context.belovedConnect(false) {
                    if (it) {
                        callAccept()
                    }
                }
            }
            R.id.rejectVoiceIv -> {//拒绝
                showCancelDialog(os.imlive.main.kt.getString(R.string.chat_call_anchor_cancel), os.imlive.main.kt.getString(R.string.dialog_button_cancel), os.imlive.main.kt.getString(R.string.sure)) { hasCancelMatch ->
                    if (!hasCancelMatch) {
                        callRefuse()
                    }
                }
            }
        }
    }

    private fun callAccept() {
        // Does nothing if no invite payload was set. On success it closes the match-success
        // dialog, opens the calling screen, closes with forCallCalling true and exits the room
        // through the cached activity. On failure it closes with false.
        heartbeatLineInviteIM?.let { record ->
            mViewModel.callAccept(record.userId,{
                // 关闭匹配成功弹窗
                AnchorMatchSuccessDialogManage.getInstance().closeMatchSuccessDialog()
                // 跳转到calling
                BelovedCallingActivity.start(requireContext(),1,callAccept = it)
                close(true)
                fragmentActivity?.exitRoom()
            },{
                close(forCallCalling = false)
            })
        }
    }

    private fun callRefuse() {
        // On failure the invite stays on screen and the countdown keeps running.
        mViewModel.callRefuse {isSuccess ->
            if(isSuccess){
                close(forCallCalling = false)
            }
        }
    }

    /**
     * Unlike closeDialog, this also broadcasts a BelovedCloseVo so other subscribers learn how the
     * invite ended.
     */
    private fun close(forCallCalling: Boolean) {
        closeDialog()
        EventBus.getDefault().post(BelovedCloseVo(true,forCallCalling))
    }

    /**
     * 关闭弹框
     */
    private fun closeDialog() {
        // 关闭震动、音频
        cancelVibratorAndVoice()
        // 关闭对话框
        InviteVoice1V1DialogManage.getInstance().close1v1Dialog()
    }

    private fun startVibrator() {
        // Vibration starts only on Android O and later, on devices that report a vibrator;
        // elsewhere the field may still be set but nothing vibrates.
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.let { vibrator ->
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // createWaveform alternates off and on durations starting with off, so this
                    // waits 800 ms and then vibrates for 1000 ms. A repeat index of 0 loops the
                    // pattern until cancel is called.
                    val timings = longArrayOf(800, 1000)
                    this.vibrator?.vibrate(VibrationEffect.createWaveform(timings, 0))
                }
            }
        }
    }

    private fun cancelVibratorAndVoice() {
        vibrator?.let {
            it.cancel()
        }
        // Cleared so that a second call, such as closeDialog followed by onDestroyView, leaves the
        // vibrator alone; the audio player is still told to stop on every call.
        vibrator = null
        AudioIsolatePlayer.getInstance().stopPlay()
    }


    /**
     * 接收关闭弹窗事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseChatEvent(belovedCloseDialogVo: BelovedCloseVo) {
        if (belovedCloseDialogVo.isDismiss1V1Dialog) {
            closeDialog()
        }
    }

    /**
     * 接受消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<HeartbeatLineCancelIM>) {
        when (wrapper.payloadType) {
            // Only a CHAT_CALL_CANCEL payload closes the invite, after its content is shown as a
            // toast; other payload types are ignored. MAIN_ORDERED queues delivery on the main
            // thread.
            PayloadType.CHAT_CALL_CANCEL -> {
                ToastUtils.showToast(wrapper.payload.content)
                closeDialog()
            }
            else -> {
            }
        }
    }

    /**
     * 更新发起1v1邀请Dialog界面数据展示
     */
    fun updateData(record: HeartbeatLineInviteIM?) {
        heartbeatLineInviteIM = record
        record?.let { record ->
            mViewBind.userNameTv.text = record.userName
            GlideLoader.loadLiveImage(requireContext(), record.userHead, mViewBind.userHeadIv)
            /**
             * Overwrites duration, so a call after initView changes the field but not the
             * countdown that has already started.
             */
            duration = record.waitDurationSecond
        }
    }

    private fun cancelJob() {
        // Cancels with a named CancellationException and clears the reference, so a repeated call
        // does nothing.
        dismissJob?.cancel(CancellationException("cancelJob"))
        dismissJob = null
    }
}
