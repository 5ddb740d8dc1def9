/*
 * Drives the screen for a one-to-one voice match, from waiting in the match queue (state 0) to an
 * active call (state 1) and then on to the end page. Launch extras seed the fields in initView.
 * Assigning callAccept, either from the intent or from the view model, starts the voice agent and
 * heartbeat and redraws the screen through updateView. EventBus messages move the screen between
 * states, update the remaining time and end the call. Ending always runs through exit, which tears
 * down BelovedVoiceManager before finishing, and usually continues to BelovedCallEndActivity with
 * an EndCall fetched by record id.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.annotation.ColorInt
import androidx.core.view.isVisible

import com.opensource.svgaplayer.SVGAParser

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.dialog.TipsDialog
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBuildIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineEndIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineRefuseIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineTimeIM
import os.imlive.main.data.im.topic.beloved.heartBeat
import os.imlive.main.data.model.CallAccept
import os.imlive.main.data.model.EndCall
import os.imlive.main.databinding.ActivityBelovedCallingBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.notNull
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.pusher.agora.AgoraBelovedVoiceAgent
import os.imlive.main.pusher.agora.OnNetworkListener
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_REMIND
import os.imlive.main.ui.voice1v1.evenbus.BelovedAddTimeEvent
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.voice1v1.evenbus.BelovedInsufficientEvent
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.util.ProximityUtil
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BelovedVoiceVM

/**
 * Desc:心动通话
 */
class BelovedCallingActivity : BaseActivity1<BelovedVoiceVM, ActivityBelovedCallingBinding>() {

    val TAG: String = "BelovedCallingActivity"

    /**
     * Registered on the voice agent once callAccept arrives, and reports link quality and
     * connectivity changes during the call.
     */
    val listener = object : OnNetworkListener {
        override fun onNetworkQuality(
            txQuality: Int,
            txNetworkQuality: Int,
            rxNetworkQuality: Int
        ) {
            LogUtil.logErrorTagged(
                TAG,
                "上行网络质量=$txNetworkQuality, 下行网络质量=$rxNetworkQuality (大于等于4即网络不通畅)"
            )
            // Only quality values 4 or 5 on either direction show the warning. For example, tx=4
            // and rx=1 warns, while tx=6 and rx=6 stays silent.
            if ((txNetworkQuality >= 4 && txNetworkQuality < 6) || (rxNetworkQuality >= 4 && rxNetworkQuality < 6)) {
                toast("当前网络较差，可能影响通话质量")
            }
        }

        override fun onNetworkTypeChanged(type: Int) {
            LogUtil.logErrorTagged(TAG, "网络切换：type=$type")
            // A positive type ends the call by fetching end info for the current record. A zero or
            // negative type only warns the user.
            if (type > 0) {
                val id = callAccept?.heartbeatLineInfo?.recordId
                checkAndGoEndPage(id)
            } else {
                toast("网络中断，请检查网络连接")
                LogUtil.logErrorTagged(TAG, "网络中断，请检查网络连接")
            }
        }

    }

    private val svgaParser by lazy {
        SVGAParser(this)
    }

    /**
     * The setter mirrors the value into BelovedVoiceManager, and for a non-null value it takes
     * role from it, starts the voice agent once and wires the operate view. Every assignment,
     * including null, dismisses the wait dialog and redraws, so the state, ids and gender must
     * already be set before this is assigned.
     */
    var callAccept: CallAccept? = null
        set(value) {
            field = value
            BelovedVoiceManager.getInstance().callAccept = field
            field?.run {
                role = this.heartbeatLineInfo?.role ?: 0
                //初始化声网
                if (!AgoraBelovedVoiceAgent.getInstance().isInit) {
                    agoraChannelToken.notNull({
                        AgoraBelovedVoiceAgent.getInstance().initLivePusher(this@BelovedCallingActivity, it)
                        AgoraBelovedVoiceAgent.getInstance().setListener(listener)
                        AgoraBelovedVoiceAgent.getInstance().joinChannel("", "")
                        heartBeat.startHeartBeatIM()
                    }, {
                        toast("通话数据异常，请重试")
                        LogUtil.logErrorTagged(TAG, "agoraChannelToken对象为空")
                        exit()
                    })
                }
                //接听电话后判断听筒和扬声器
                lifecycle.addObserver(ProximityUtil())
                mViewBind.callingOperateView.callAccept = this
            }
            tipsDialog?.dismiss()
            updateView()
        }
    var role: Int = 0
    private var selectGender: Int = 2//筛选性别
    var toneId: Long = 0L//语音id
    var cardId: Long = 0L//名片Id
    /**
     * Any positive assignment, including one through updateParam, cancels the running wait timer
     * and starts a new one. Zero or a negative value leaves the current timer alone.
     */
    var waitDurationSecond: Int = 0//最大匹配时长
        set(value) {
            field = value
            if (value > 0) {
                startCountDown(value)
            }
        }
    private var countDownFinish: Boolean = false

    private var tipsDialog: TipsDialog? = null
    private var matchTimeoutJob: Job? = null

    /**
     * Only 0 (matching) and 1 (calling) have behaviour here. Entering 1 stops the isolated audio
     * player and the match-wait timer, but it does not redraw the screen on its own.
     */
    var state: Int = 0
        set(value) {
            field = value
            run {
                if (field == 1) {
                    AudioIsolatePlayer.getInstance().stopPlay()
                    matchTimeoutJob?.cancel()
                }
            }
        }

    override fun setStatusBar(@ColorInt color: Int, isDarkFont: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    /**
     * Fields are read in an order that matters: the callAccept assignment calls updateView, which
     * reads state, toneId, cardId and selectGender.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        state = intent?.getIntExtra("state", 0) ?: 0
        cardId = intent?.getLongExtra("cardId", 0L) ?: 0L
        toneId = intent?.getLongExtra("toneId", 0L) ?: 0L
        selectGender = intent?.getIntExtra("selectGender", 2) ?: 2
        waitDurationSecond = intent?.getIntExtra("waitDurationSecond", 0) ?: 0
        callAccept = intent?.getParcelableExtra("callAccept")
        // A screen opened already in a call but without call data fetches it, and the callAccept
        // setter then initialises and redraws.
        if (state == 1 && callAccept == null) {
            requestData()
        }

        BelovedVoiceManager.getInstance()
            .onStateChangeListener = (object : BelovedVoiceManager.OnStateChangeListener {

                override fun onMikeOpen(isOpen: Boolean) {
                    mViewBind.callingOperateView.onMikeOpen(isOpen)
                }

                override fun onSpeakerOpen(isOpen: Boolean) {
                    mViewBind.callingOperateView.onSpeakerOpen(isOpen)
                }

            })

        // In state 0 this cancels matching. In state 1 it hangs up with confirmation when
        // shielding is on, and otherwise leaves through backstage.
        mViewBind.ivBack.clickNoRepeat {
            when (state) {
                0 -> {//取消匹配
                    callMatchCancel()
                }
                1 -> {//点击上下标挂断
                    if (!BelovedVoiceManager.getInstance()
                            .shielding
                    ) {//直接推到后台//不是心动屏蔽
                        backstage()
                    } else {//关闭页面挂断
                        hangUp()
                    }
                }
            }
        }
        // When the top view's call timer reaches zero, the call is treated as over and the end
        // page is shown.
        mViewBind.topView.countDownFinish = {
            countDownFinish = true
            val id = callAccept?.heartbeatLineInfo?.recordId
            checkAndGoEndPage(id)
        }
    }


    /**
     * When shielding is off, the activity finishes but the voice manager is left running. Only
     * shielding forces a full teardown through exit.
     */
    private fun backstage() {
        if (BelovedVoiceManager.getInstance().shielding) {
            exit()
        } else {
            finish()
        }
    }

    /**
     * The screen closes only when the view model reports that the cancel succeeded.
     */
    internal fun callMatchCancel() {
        mViewModel.callMatchCancel(cardId, toneId) {
            if (it) this@BelovedCallingActivity.finish()
        }
    }

    /**
     * 获取通话结束信息并跳转结束页
     */
    private fun checkAndGoEndPage(id: Long?) {
        mViewModel.endCallInfo(id) {
            goEndPage(it)
        }
    }

    /**
     * The teardown happens before the end page starts, so the voice session is gone by the time
     * BelovedCallEndActivity shows.
     */
    private fun goEndPage(it: EndCall?) {
        exit()
        BelovedCallEndActivity.start(this@BelovedCallingActivity, it)
    }

    private fun requestData() {
        mViewModel.callInfo {
            callAccept = it
        }
    }

    /**
     * The prompt appears only if the screen is still matching when the timer block runs. Choosing
     * button position 1 cancels the match, and any other choice keeps waiting.
     */
    private fun startCountDown(second: Int) {
        matchTimeoutJob?.cancel()
        matchTimeoutJob = second.countDownCoroutines {
            if (state != 0) return@countDownCoroutines
            tipsDialog = TipsDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setTips("当前声音类型匹配对象较少，可尝试心动匹配其他对象")
                .setCancelStr("继续等待")
                .setSureStr("心动匹配")
                .setCloseClickSure(true)
                .showWithManager(supportFragmentManager)
            tipsDialog?.setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
                override fun onClick(position: Int) {
                    when (position) {
                        1 -> {
                            callMatchCancel()
                        }
                    }
                }
            })
        }
    }

    /**
     * Reassigns the match parameters on a live instance. Like waitDurationSecond's setter, a
     * positive wait restarts the timer, but the view is not redrawn until callAccept is set again.
     */
    fun updateParam(
        state: Int = 0,
        cardId: Long = 0L,
        toneId: Long = 0L,
        selectGender: Int = 2,
        waitDurationSecond: Int = 0
    ) {
        this.state = state
        this.cardId = cardId
        this.toneId = toneId
        this.selectGender = selectGender
        this.waitDurationSecond = waitDurationSecond
    }

    /**************IM 事件**************/

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(message: PayloadWrapper<Any>) {
        // A build message switches to calling, fetches call data so the setter can start the call,
        // and posts BelovedCloseVo. A refuse message shows its text and closes without teardown.
        when (message.payloadType) {
            PayloadType.HEARTBEAT_LINE_BUILD -> {
                val payload: HeartbeatLineBuildIM = message.payload as HeartbeatLineBuildIM
                state = 1
                requestData()
                EventBus.getDefault().post(BelovedCloseVo(false, false, true))
            }
            PayloadType.CHAT_CALL_REFUSE -> {//通话被拒绝
                val payload: HeartbeatLineRefuseIM = message.payload as HeartbeatLineRefuseIM
                toast(payload.content)
                finish()
            }
            PayloadType.HEARTBEAT_LINE_END -> {//心动线结束
                val payload: HeartbeatLineEndIM = message.payload as HeartbeatLineEndIM
                checkAndGoEndPage(payload.recordId)
            }
            PayloadType.HEARTBEAT_LINE_TIME -> {//心动通知
                val payload: HeartbeatLineTimeIM = message.payload as HeartbeatLineTimeIM
                mViewBind.topView.updateTime(payload.remainSecond)
            }
            else -> {}
        }
    }


    /**
     * The back button is hidden only while in a call with shielding on. For example, state 0
     * always shows it, and state 1 without shielding shows it.
     */
    private fun updateView() {
        mViewBind.ivBack.isVisible =
            !(state != 0 && BelovedVoiceManager.getInstance().shielding)

        when (state) {
            0 -> {//等待匹配
                mViewBind.ivBack.setImageResource(R.mipmap.ic_beloved_close)
                mViewBind.tvTitle.text = getString(R.string.beloved_matching)
            }
            1 -> {//通话中
                mViewBind.ivBack.setImageResource(R.mipmap.nav_bar_h_p6)
                mViewBind.tvTitle.text = getString(R.string.beloved_call)
                callAccept?.let {
                    mViewBind.topView.callAccept = it
                    mViewBind.albumView.heartbeatLineInfo = it.heartbeatLineInfo
                }
                // The anchor-switch view gets the match parameters only when shielding is off.
                if (!BelovedVoiceManager.getInstance().shielding) {
                    mViewBind.changeAnchorView.run {
                        toneId = this@BelovedCallingActivity.toneId
                        cardId = this@BelovedCallingActivity.cardId
                        state = this@BelovedCallingActivity.state
                        selectGender = this@BelovedCallingActivity.selectGender
                        callAccept = this@BelovedCallingActivity.callAccept
                    }
                }
            }
            else -> {}
        }
        // Exactly one of the two groups is visible for states 0 and 1, and any other state hides
        // both.
        mViewBind.groupMatchQueue.isVisible = state == 0
        mViewBind.groupCalling.isVisible = state == 1
    }

    /**
     * 退出
     */
    fun exit() {
        BelovedVoiceManager.getInstance().onDestroyBelovedVoice()
        finish()
    }

    /**************挂断**************/
    fun hangUp() {
        val toast =
            if (BelovedVoiceManager.getInstance().isAnchor()) "挂断通话后将无法获得收益\n确定要狠心挂断吗？"
            else "挂断通话后本次通话消耗的钻石将不会返还\n确定要狠心挂断吗？"
        CommDialog.Builder(this@BelovedCallingActivity)
            .setTitle(toast)
            .setGravity(Gravity.CENTER)
            .setCancelBtnText(getString(R.string.key_down))
            .setCancelClickListener {
                mViewModel.endCall {
                    // If ending the call fails, the end page is still reached by fetching end info
                    // for the current record id. A null id is passed through unchanged.
                    if (it.succeed()) {
                        goEndPage(it.data as EndCall)
                    } else {
                        //结束接口报错//请求然后展示
                        val id = callAccept?.heartbeatLineInfo?.recordId
                        mViewModel.endCallInfo(id) {
                            goEndPage(it)
                        }
                    }
                }
            }
            .setConfirmBtnText(getString(R.string.i_think_again))
            .setConfirmClickListener {
            }
            .build()

    }

    /**
     * Mirrors the back button, except that in state 1 without shielding it uses the default back
     * behaviour instead of backstage.
     */
    override fun onBackPressed() {
       when(state){
           0 ->{callMatchCancel()}
           1 ->{
               if(BelovedVoiceManager.getInstance()
                       .shielding){hangUp()}else{super.onBackPressed()}
           }
           else ->{super.onBackPressed()}
       }
    }

    override fun onPause() {
        AudioIsolatePlayer.getInstance().stopPlay()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBelovedInsufficientEvent(event: BelovedInsufficientEvent) {
        mViewBind.albumView.onBelovedInsufficientEvent(event)
        mViewBind.addTimeView.onBelovedInsufficientEvent(event)

        // Only the remind state plays the ribbon video, and it plays once without looping.
        if (event.state == BELOVED_STATE_REMIND) {
            mViewBind.videoColorRibbon.setVideoFromAssets("mp4/mp4_beloved_calling_coloured_ribbon.mp4")
            mViewBind.videoColorRibbon.setLooping(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBelovedInsufficientEvent(event: BelovedAddTimeEvent) {
        mViewBind.topView.onBelovedAddTimeEvent(event)
    }

    /**
     * Unregisters the subscriber registered at the start of initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        @JvmOverloads
        fun start(
            context: Context,
            state: Int = 0,//(0 或 1) 心动匹配前和心动匹配后 ,
            cardId: Long = 0L,
            toneId: Long = 0L,
            recordId: Long = 0L,
            selectGender: Int = 2,
            waitDurationSecond: Int = 0,
            callAccept: CallAccept? = null
        ) {
            // Any open end page is closed first, so a new call does not stack on an old result
            // screen.
            closeEndPage()
            // A new instance starts only when none exists or the existing one is finishing.
            // Otherwise the launch is dropped, and callers that need new parameters can use
            // updateParam on the running instance.
            checkNotExit {
                val starter = Intent(context, BelovedCallingActivity::class.java)
                    .putExtra("state", state)
                    .putExtra("recordId", recordId)
                    .putExtra("cardId", cardId)
                    .putExtra("toneId", toneId)
                    .putExtra("selectGender", selectGender)
                    .putExtra("waitDurationSecond", waitDurationSecond)
                if (callAccept != null) starter.putExtra("callAccept", callAccept)
                context.startActivity(starter)
            }
        }

        fun startFromMain(
            context: Context,
            state: Int,
            callAccept: CallAccept?
        ) {
            // Passes only state and optional call data, so the ids, gender and wait time fall back
            // to their initView defaults, and any open end page is left as it is.
            checkNotExit {
                val starter = Intent(context, BelovedCallingActivity::class.java)
                    .putExtra("state", state)
                if (callAccept != null) starter.putExtra("callAccept", callAccept)
                context.startActivity(starter)
            }
        }

        private fun checkNotExit(function: () -> Unit) {
            val activity = FloatingApplication.getInstance()
                .getActivity(BelovedCallingActivity::class.java)
            if (activity == null || activity.isFinishing) {
                function()
            }
        }

        private fun closeEndPage() {
            val activity = FloatingApplication.getInstance()
                .getActivity(BelovedCallEndActivity::class.java)
            activity?.finish()
        }
    }

}
