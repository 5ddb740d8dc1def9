/*
 * Runs a one-to-one voice invite screen. It shows the price and duration from the CallPrepare
 * extra, asks for microphone permission on tap, and sends an invite through BelovedVoiceVM. The
 * answer either opens a recharge dialog or swaps the invite group for a waiting group with a
 * countdown. While waiting, EventBus payloads decide the outcome: a line-build message closes this
 * screen and opens BelovedCallingActivity, and a refuse message offers matching instead.
 * switchToWaitPage, despite its name, restores the invite group, and every path that ends a wait
 * calls it.
 */
package os.imlive.main.ui.voice1v1.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.dialog.TipsDialog
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.beloved.HeartbeatLineRefuseIM
import os.imlive.main.data.model.CallJoin
import os.imlive.main.data.model.CallPrepare
import os.imlive.main.databinding.ActivityBelovedVoiceBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.getString
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.startCallAnim
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.WebViewConventionActivity
import os.imlive.main.ui.voice1v1.dialog.NewUserRechargeDialog
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.util.MobAgent
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BelovedVoiceVM

/***
 * 心动语音页面
 * **/
class BelovedVoiceActivity : BaseActivity1<BelovedVoiceVM, ActivityBelovedVoiceBinding>() {

    /**
     * Holds the one dialog on screen. showBelovedDialog dismisses the old one before building a
     * new one, so dialogs never stack.
     */
    private var tipsDialog: TipsDialog? = null
    private var waitjob: Job? = null
    /**
     * Set true after a successful invite and false when a build or refuse message arrives. The
     * countdown's onFinish checks it, so a late timer doesn't prompt after the wait has ended.
     */
    private var needShowTimeLongDialog = false

    /**
     * Filled by start. If it is null, updateUI draws nothing and the avatars and texts keep their
     * layout defaults.
     */
    private val callPrepare: CallPrepare? by lazy { intent?.getParcelableExtra("callPrepare") }

    /**
     * start rejects tid <= 0, so the 0 default is reached only when the activity is launched some
     * other way.
     */
    private val tid: Long by lazy { intent?.getLongExtra("tid", 0) ?: 0 }


    /**
     * Copied from the invite response. A value of 0 or less makes startWaitJob return without
     * counting down.
     */
    private var waitDurationSecond: Int = 0

    /**
     * The default 2 matches the one in start. It is passed on unchanged to
     * BelovedMatchingActivity.
     */
    private val selectGender: Int by lazy {
        intent?.getIntExtra("selectGender", 2) ?: 2
    }


    override fun setStatusBar(colorRes: Int, darkFont: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    /**
     * While the waiting group is visible, back asks for confirmation instead of closing. The close
     * icon also routes here.
     */
    override fun onBackPressed() {
        if (mViewBind.gpWait.visibility == View.VISIBLE) {
            callCancelPre()
        } else {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from create to destroy, so payloads are still handled while the activity is
        // paused.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        waitjob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        AudioIsolatePlayer.getInstance().stopPlay()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the view changes below always run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<Any?>) {
        when (wrapper.payloadType) {
            PayloadType.HEARTBEAT_LINE_BUILD -> {
                // Clear the dialog, the timeout flag and the waiting group first. Then gpWait is
                // GONE, so onBackPressed falls through to super and closes this screen before the
                // calling screen starts.
                tipsDialog?.dismissAllowingStateLoss()
                needShowTimeLongDialog = false
                switchToWaitPage()
                AudioIsolatePlayer.getInstance().stopPlay()
                onBackPressed()
                BelovedCallingActivity.start(this, state = 1)
            }

            PayloadType.CHAT_CALL_REFUSE -> {
                // For this payload type the payload is cast to HeartbeatLineRefuseIM. Its content
                // becomes the dialog text, and the right button leads to matching.
                val refuse = wrapper.payload as HeartbeatLineRefuseIM
                showBelovedDialog(
                    refuse.content,
                    "下次再说",
                    "心动匹配",
                    cancelOperation = { },
                    confirmOperation = { lineMatch() })

                switchToWaitPage()
                AudioIsolatePlayer.getInstance().stopPlay()
                needShowTimeLongDialog = false
            }
            else -> {}
        }
    }

    companion object {
        fun start(
            context: Context?,
            callPrepare: CallPrepare?,
            tid: Long,
            selectGender: Int = 2
        ) {
            // Bad input launches nothing and gives no feedback.
            if (callPrepare == null) return
            if (tid <= 0) return
            context?.startActivity(
                Intent(context, BelovedVoiceActivity::class.java)
                    .putExtra("callPrepare", callPrepare)
                    .putExtra("tid", tid)
                    .putExtra("selectGender", selectGender)
            )

        }
    }


    private fun callCancel() {
        // When the callback reports false, the waiting group stays as it is.
        mViewModel.callCancel { isCancel ->
            if (!isCancel) return@callCancel
            switchToWaitPage()
            AudioIsolatePlayer.getInstance().stopPlay()
        }
    }

    /**
     * The left button really cancels. The right button's handler is empty, so choosing it just
     * keeps waiting.
     */
    private fun callCancelPre() {

        showBelovedDialog(
            tips = "TA马上就到，是否取消连线",
            leftBtn = "立即取消",
            rightBtn = "继续等待",
            cancelOperation = {
                callCancel()
            },
            confirmOperation = {
            }
        )
    }

    /**
     * Permission comes before the invite. A denial returns without a message.
     */
    private fun callClick() {
        MobAgent.pushBelovedVoiceStartBtn(this)
        /**
         * 申请相关权限
         */
        requestPermission(
            permission = arrayOf(
                Manifest.permission.RECORD_AUDIO,
            )
        ) {
            if (!it) return@requestPermission
            callInvite()
        }
    }

    private fun callInvite() {
        // Tapping clCall and acivPhone can both reach here. Each tap sends its own invite.
        mViewModel.callInvite(belovedVoiceTid = tid, resp = { rp ->
            if (rp.succeed()) {
                val data = rp.data
                if (data != null) {
                    // Non-empty charge configs mean a recharge is needed first. The CallJoin
                    // carries the config list and the two prices, and its other fields are empty
                    // strings and zeros.
                    if (data.chargeConfigInfos.isNullOrEmpty().not()) {
                        val callJoin = CallJoin(
                            data.chargeConfigInfos ?: emptyList(),
                            data.originPrice,
                            data.price,
                            "",
                            0L,
                            "",
                            0
                        )
                        NewUserRechargeDialog.showDialog(this, callJoin)
                    } else {
                        // Stop the call animations from updateUI or switchToWaitPage before the
                        // waiting group covers them.
                        mViewBind.clCall.clearAnimation()
                        mViewBind.acivPhone.clearAnimation()
                        mViewBind.gpInvite.visibility = View.GONE
                        mViewBind.gpWait.visibility = View.VISIBLE
                        mViewBind.actvWaitName.text = data.anchorName ?: ""

                        GlideLoader.loadWithPlaceholder(
                            this,
                            data.anchorHeadUrl ?: "",
                            mViewBind.rivWaitHead,
                            R.mipmap.app_default_avatar
                        )
                        // Arm the timeout prompt, then start the countdown with the wait length
                        // the server returned.
                        needShowTimeLongDialog = true
                        waitDurationSecond = data.waitDurationSecond
                        startWaitJob()

                    }
                }
            } else {
                // This code offers matching through a dialog. Any other failure toasts only when
                // canToast allows it for that code.
                if (rp.code ==  ResponseCode.F_HEARTBEAT_LINE){
                    showBelovedDialog(
                        tips = rp.msg,
                        leftBtn = "下次再说",
                        rightBtn = "心动匹配",
                        cancelOperation = {
                        },
                        confirmOperation = {
                            lineMatch()
                        }
                    )
                }else{
                    if(rp.code.canToast()) rp.msg.toast()
                }

            }
        })
    }

    private fun lineMatch() {
        BelovedMatchingActivity.start(this, selectGender = selectGender)
    }

    private fun showBelovedDialog(
        tips: String,
        leftBtn: String,
        rightBtn: String,
        cancelOperation: () -> Unit = {},
        confirmOperation: () -> Unit = {},
    ) {
        // Dismissing with state loss allowed avoids an exception if this runs after
        // onSaveInstanceState.
        tipsDialog?.dismissAllowingStateLoss()
        tipsDialog = TipsDialog.Builder()
            .setCanceledOnTouchOutside(false)
            .setTips(tips)
            .setCancelStr(leftBtn)
            .setSureStr(rightBtn)
            .setCloseClickSure(true)
            .showWithManager(supportFragmentManager)
        tipsDialog?.setOnBtnClickListener(object : TipsDialog.OnBtnClickListener { override fun onClick(pos: Int) {
            // 0 is the left (cancel) button and 1 the right (sure) button. Other values do
            // nothing.
            when (pos) {
                0 -> {
                    // 取消
                    cancelOperation()
                }

                1 -> {
                    // 确定
                    confirmOperation()
                }
            }
        } })
    }

    private fun startWaitJob() {
        waitjob?.cancel()
        if (waitDurationSecond <= 0) return
        // The timeout dialog comes only from onFinish. If the flag was cleared in the meantime,
        // the countdown ends silently. It runs on this screen and is kept in waitjob, so leaving
        // the wait (switchToWaitPage) or the screen stops it.
        waitjob = waitDurationSecond.countDownCoroutines(this, onFinish = {
            if (needShowTimeLongDialog) {
                showBelovedDialog(
                    tips = "对方长时间未接听\n可尝试进行心动匹配",
                    leftBtn = "取消语音",
                    rightBtn = "心动匹配",
                    cancelOperation = {
                        callCancel()
                    },
                    confirmOperation = {
                        lineMatch()
                    }
                )
            }
        })
    }

    /**
     * Returns to the invite state by hiding the waiting group and restarting the call animations
     * that callInvite cleared.
     */
    private fun switchToWaitPage() {
        mViewBind.gpWait.visibility = View.GONE
        mViewBind.gpInvite.visibility = View.VISIBLE
        mViewBind.clCall.startCallAnim()
        mViewBind.acivPhone.startCallAnim()
        waitjob?.cancel()
    }

    private fun updateUI() {
        // Avatars load with a default placeholder, and a null URL becomes "" so the placeholder
        // shows.
        callPrepare?.let {
            mViewBind.clCall.startCallAnim()
            mViewBind.acivPhone.startCallAnim()
            GlideLoader.loadWithPlaceholder(
                this,
                it.anchorHeadUrl ?: "",
                mViewBind.rivHeadLeft,
                R.mipmap.app_default_avatar
            )
            GlideLoader.loadWithPlaceholder(
                this,
                it.userHeadUrl ?: "",
                mViewBind.rivHeadRight,
                R.mipmap.app_default_avatar
            )
            // On a first line the price goes into a formatted string resource. For example, price
            // 10 fills the resource's placeholder with "10". Otherwise the bare number is shown.
            if (it.firstLine) {
                R.string.first_beloved_line_price.getString()
                    .format(it.price.toString())
            } else {
                (it.price.toString())
            }.apply {
                mViewBind.actvPrice.text = this
            }

            // lineDuration is formatted into its own string resource the same way.
            R.string.beloved_line_duration.getString().format(it.lineDuration.toString()).apply {
                mViewBind.actvDuration.text = this
            }

        }
    }

    override fun createObserver() {
        super.createObserver()
        // The UI is filled from the intent here rather than from observed data. callPrepare is
        // read lazily on this first call.
        updateUI()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.acivClose.setOnClickListener {
            onBackPressed()
        }
        mViewBind.acivPhone.setOnClickListener {
            callClick()
        }
        mViewBind.clCall.setOnClickListener {
            callClick()
        }

        mViewBind.acivQuestion.setOnClickListener {
            WebViewConventionActivity.start(
                this,
                UrlConfig.getHeartBeatVoiceRuleIntro(),
                true,
                icLeft = R.drawable.svga_live_audio_circle,
                bgDrawableRes = R.mipmap.voice_rule_introduce_bg,
                title = "心动连线介绍",
                titleColorInt = getResColor(R.color.colorPrimaryDark)
            )

        }
        mViewBind.acivWaitCancel.setOnClickListener {
            callCancelPre()
        }

        // Both animated webp resources load once at init. acivPhone also gets startCallAnim in
        // updateUI.
        GlideLoader.loadResourceWebpCenterCropById(this, mViewBind.acivWaitHeadBgAnim, R.mipmap.call_bg_voice_repeat)
        GlideLoader.loadResourceWebpCenterCropById(this, mViewBind.acivPhone, R.mipmap.anim_call)

    }
}
