/*
 * Shows an incoming one-to-one voice call invitation built from the HeartbeatLineInviteIM passed
 * in the intent, and vibrates until the screen pauses. Answering first runs belovedConnect, then
 * asks the view model to accept, and on success opens BelovedCallingActivity. Rejecting or
 * pressing back goes through a confirmation dialog before the refusal is sent. Every exit through
 * close finishes the screen and posts a BelovedCloseVo that says whether the call was accepted.
 * The screen also finishes by itself when a dismissing BelovedCloseVo or a CHAT_CALL_CANCEL
 * message arrives.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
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
import os.imlive.main.data.model.CallAccept
import os.imlive.main.databinding.ActivityInviteVoice1v1Binding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.getString
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BelovedVoiceVM

class InviteVoice1V1Activity : BaseActivity1<BelovedVoiceVM, ActivityInviteVoice1v1Binding>() {
    /**
     * Stays null if the intent carries no extra; then the name and avatar stay unset and answering
     * does nothing.
     */
    var heartbeatLineInviteIM: HeartbeatLineInviteIM? = null
    private var vibrator: Vibrator? = null
    
    companion object {
        /**
         * The invite is passed as a Parcelable extra under the same key that initView reads back.
         */
        fun start(context: Context, im: HeartbeatLineInviteIM?) {
            val intent = Intent(context, InviteVoice1V1Activity::class.java)
            intent.putExtra("HeartbeatLineInviteIM", im)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The key must match the one used in start.
        heartbeatLineInviteIM = intent.getParcelableExtra("HeartbeatLineInviteIM")
        bindView()
    }

    private fun bindView() {
        mViewBind.run {
            answerVoiceIv.setOnClickListener {
                // 建立 IM 连接
                this@InviteVoice1V1Activity.belovedConnect {
                    // Acceptance is requested only after the connection reports success; on
                    // failure the screen stays open so the user can try again.
                    if (it) {
                        callAccept()
                    }
                }
            }

            rejectVoiceIv.setOnClickListener {
                cancel()
            }

            GlideLoader.loadResourceWebpCenterCropById(
                this@InviteVoice1V1Activity,
                headBgIv,
                R.mipmap.bg_call_accept_head
            )

            heartbeatLineInviteIM?.run {
                userNameTv.text = userName
                GlideLoader.loadLiveImage(this@InviteVoice1V1Activity, userHead, userHeadIv)
            }

            //震动
            startVibratorAndVoice()
        }
    }

    private fun callAccept() {
        heartbeatLineInviteIM?.run {
            // Either outcome ends this screen: close(true) after opening the calling screen, or
            // close(false) on failure.
            mViewModel.callAccept(userId, resp = { data: CallAccept ->
                BelovedCallingActivity.start(this@InviteVoice1V1Activity, 1, callAccept = data)
                close(true)
            }, error = {
                close(false)
            })
        }
    }

    private fun callRefuse() {
        // If the refusal does not succeed, the screen stays open.
        mViewModel.callRefuse {
            if (it) {
                close(false)
            }
        }
    }

    private fun cancel() {
        showCancelDialog(getString(R.string.money_engough_hint_hud),
            getString(R.string.alert_cancel), getString(R.string.alert_sure)) {
            // The dialog passes true only for status 1, so a refusal is sent whenever any other
            // status is reported.
            if (!it) {
                callRefuse()
            }
        }
    }

    private fun close(isAgree: Boolean) {
        finish()
        // The event is posted after finish() so listeners learn the outcome; isAgree is true only
        // on the accept path.
        EventBus.getDefault().post(BelovedCloseVo(true, isAgree))
    }

    private fun showCancelDialog(tips: String, cancel: String, sure: String, function: (Boolean) -> Unit) {
        TipsDialog.Builder()
            .setTips(tips)
            .setCancelStr(cancel)
            .setSureStr(sure)
            .setCloseClickSure(true)
            .show(this)
            .setOnBtnClickListener(object :
                TipsDialog.OnBtnClickListener {
                override fun onClick(status: Int) {
                    // Maps the dialog's integer status to a Boolean, where 1 becomes true.
                    function.invoke(status == 1)
                }
            })
    }

    override fun setStatusBar(statusBarResId: Int, isLightStatusBar: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    /**
     * Stopping here means the vibration and audio never outlive a visible screen, even when the
     * activity is only backgrounded.
     */
    override fun onPause() {
        cancelVibratorAndVoice()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * super is not called, so back never closes the screen directly; it opens the same refuse
     * dialog as the reject button.
     */
    override fun onBackPressed() {
        cancel()
    }

    /**
     * 开始震动
     */
    private fun startVibratorAndVoice() {
        vibrator = getSystemService(VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            // Below API 26 the device does not vibrate at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // With repeat index 0 the pattern loops: wait 800 ms, vibrate 1000 ms, then start
                // again from the wait until cancel() is called.
                val waveform = longArrayOf(800, 1000) // 震动：等待0.8秒，振动 1 秒，0表示一直循环
                vibrator?.vibrate(VibrationEffect.createWaveform(waveform, 0))
            }
        }

    }

    /**
     * 消除震动并停止播放
     */
    private fun cancelVibratorAndVoice() {
        vibrator?.cancel()
        AudioIsolatePlayer.instance.stopPlay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseChatEvent(belovedCloseDialogVo: BelovedCloseVo) {
        // Events whose dismiss flag is false are ignored.
        if (belovedCloseDialogVo.isDismiss1V1Dialog) {
            finish()
        }
    }

    /**
     * 接收取消
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<HeartbeatLineCancelIM>) {
        val payloadType: PayloadType? = wrapper.payloadType
        println(payloadType)
        // Other payload types arriving on this subscriber are ignored; on a cancel, the payload
        // content is toasted before closing.
        if (wrapper.payloadType === PayloadType.CHAT_CALL_CANCEL) {
            ToastUtils.show(wrapper.payload.content)
            finish()
        }
    }
}
