/*
 * A ConstraintLayout widget that shows a voice room's dating progress: three step markers with
 * connecting lines, a countdown, add-time and skip buttons, an assistance toggle and two heartbeat
 * avatars. Step data is stored in LiveVoiceIndicatorManager, and its listener feeds
 * updateViewState, which sets marker selection, button visibility and the countdown.
 * onReceiveLiveMessage writes incoming payloads into that manager, or restarts the countdown
 * directly. Button taps send RoomViewModel requests, often after a CommDialog confirmation, and
 * only toast the response. The registrations made in init are released in onDetachedFromWindow.
 */
package os.imlive.main.ui.live.widget.voice

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect
import os.imlive.main.data.model.DatingAddTimeResp
import os.imlive.main.data.model.DatingAssistanceResp
import os.imlive.main.data.model.DatingInfo
import os.imlive.main.data.model.event.SkipStepPreInvokedEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.RoomViewModel

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.utils.AnimatorHelper

class LiveVoiceIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The hosting context must be a BaseActivity; any other context throws ClassCastException on
     * first use.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }
    /**
     * Scoped to the activity, so this view shares one RoomViewModel with everything else in that
     * activity.
     */
    private val vm: RoomViewModel by lazy { ViewModelProvider(context as BaseActivity).get(RoomViewModel::class.java) }
    /**
     * These lookups are lazy and resolve only after inflate in init has added the layout's
     * children.
     */
    private val tvIndicatorInit: HTextView? by lazy { findViewById(R.id.tvIndicatorInit) }
    private val tvIndicatorStart: HTextView? by lazy { findViewById(R.id.tvIndicatorStart) }
    private val tvIndicatorFinish: HTextView? by lazy { findViewById(R.id.tvIndicatorFinish) }
    private val llTime: HLinearLayout? by lazy { findViewById(R.id.llTime) }
    private val llHeartbeat: HLinearLayout? by lazy { findViewById(R.id.llHeartbeat) }
    /**
     * Declared non-null, so the layout must contain this id or the first access fails.
     */
    private val imvHeartbeatLeft: RoundImageView by lazy { findViewById(R.id.imvHeartbeatLeft) }
    private val imvHeartbeatRight: RoundImageView by lazy { findViewById(R.id.imvHeartbeatRight) }
    private val tvCountDown: TextView? by lazy { findViewById(R.id.tvCountDown) }
    private val tvAddTime: TextView? by lazy { findViewById(R.id.tvAddTime) }
    private val tvCloseHelp: HTextView? by lazy { findViewById(R.id.tvCloseHelp) }
    private val tvSkip: HTextView? by lazy { findViewById(R.id.tvSkip) }
    private val line1: View? by lazy { findViewById(R.id.line1) }
    private val line2: View? by lazy { findViewById(R.id.line2) }

    // Setting true shows the view only while the current user holds the master seat
    private inline var View.setViewVisibleWhenAdmin: Boolean
        get() = visibility == View.VISIBLE
        set(x) {
            // The admin check runs only at the moment of assignment, so a later seat change shows
            // up only when updateVisible runs again. Assigning false always hides the view.
            visibility = if (x && LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()) View.VISIBLE else View.GONE
        }

    /**
     * onStateChange redraws the whole indicator, onSwitchStateChange only relabels the assistance
     * button, and relation selection is ignored here.
     */
    private val listener = object : LiveVoiceIndicatorManager.OnRoomStateChangeListener {
        override fun onStateChange(info: DatingInfo) {
            updateViewState(info)
        }

        override fun onSwitchStateChange(switchOn: Boolean) {
            // The label offers the opposite action: while the switch is on, the button offers to
            // close the link.
            val s = if (switchOn) "关闭连线" else "开启连线"
            tvCloseHelp?.text = s
        }

        override fun onRelationSelected(selected: Boolean, select: RoomDatingRelationSelect?) {

        }
    }

    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        // A focus-link change re-runs updateVisible with the manager's stored step, so the
        // admin-only buttons follow the current seat.
        override fun onlyFocusLinkChange() = updateVisible()
        override fun onLinkerChanger() {}
        override fun onlyHeadwearthChange() {}
        override fun onlyFocusSeatValueChange() {}
    }


    /**
     * Kept as a single object so that the contains check in init and the remove in
     * onDetachedFromWindow act on the same instance. The whole view is shown only while the room
     * mode isDating.
     */
    private val roomModeListener = object : (RoomMode) -> Unit {
        override fun invoke(p1: RoomMode) {
            visibility = if (p1.isDating) View.VISIBLE else View.GONE
        }
    }

    init {
        // Must run before initClick, which reads the lazily looked-up children.
        inflate(context, R.layout.view_live_voice_indicator, this)
        EventBus.getDefault().register(this)
        // The view starts hidden until roomModeListener reports a dating mode.
        visibility = GONE
        initClick()
        LiveVoiceIndicatorManager.getInstance().addOnRoomStateChangeListener(listener)
        LiveVoiceLinkerManager.getInstance().addOnLinkerChangeListener(linkerChangeListener)
        val holder = LiveVoiceManager.HolderInstance
        // This guard only prevents this same instance from being added twice; each new view adds
        // its own listener.
        if (!holder.roomModeListener.contains(roomModeListener)) {
            holder.roomModeListener.add(roomModeListener)
        }
    }

    /**
     * Values of 3600 seconds or more use the caller's preformatted string. Smaller values are
     * formatted with toMMSS. For example, 4000 returns timeStr unchanged, while 125 goes through
     * toMMSS.
     */
    private fun setTime(time: Int, timeStr: String): String {
        return when {
            time >= 3600 -> timeStr
            else -> time.toMMSS()
        }
    }

    private fun initClick() {
        tvCloseHelp?.setOnClickListener {
            // Turning assistance on needs no confirmation, but turning it off does. The button
            // label changes only when the manager calls onSwitchStateChange, not from this
            // response.
            if (!LiveVoiceIndicatorManager.getInstance().switchState) {
                updateAssistance(1)
            } else {
                CommDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.tips))
                    .setContent("关闭助力将不再增加心动值")
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText("确认关闭")
                    .setConfirmClickListener {
                        updateAssistance(0)
                    }
                    .setNotShowId("close_help")
                    .build()
            }
        }
        tvSkip?.setOnClickListener {
            skipStepPre()
        }

        // The time options are fetched once and cached in LiveVoiceManager. If the request fails
        // or returns an empty list, nothing is shown, and the next tap requests again.
        tvAddTime?.setOnClickListener { view ->
            if (LiveVoiceManager.getInstance().datingTimeList.isEmpty()) {
                vm.datingAddTimeList().observe(mContext) {
                    if (it.succeed() && it.data.isNotEmpty()) {
                        LiveVoiceManager.getInstance().datingTimeList = it.data
                        showAddTimePopup(view)
                    }
                }
            } else {
                showAddTimePopup(view)
            }
        }
        llHeartbeat?.clickNoRepeat {
            mContext.startActivity(NoTitleWebViewActivity.newIntent(mContext, UrlConfig.getRoomHeartbeat()))
        }
    }

    private fun showAddTimePopup(targetView: View) {
        // This is checked again because a popup with no items would be useless; the user gets a
        // toast instead.
        if (LiveVoiceManager.getInstance().datingTimeList.isEmpty()) {
            "时长数据获取失败".toast()
        } else {
            // The popup is built once and reused. It stays anchored to the view passed on the
            // first call.
            if (popup == null) {
                popup = AnyLayer.popup(targetView)
                    .b0(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                    .P(true)
                    .M(R.layout.layout_dating_time_list)
                    .L(object : Layer.AnimatorCreator {
                        override fun createInAnimator(content: View): Animator {
                            return AnimatorHelper.createTopAlphaInAnim(content)
                        }

                        override fun createOutAnimator(content: View): Animator {
                            return AnimatorHelper.createTopAlphaOutAnim(content)
                        }
                    })
                    .addDataBindCallback { layer ->
                        val recyclerView = layer.requireViewById<View>(R.id.recyclerView) as RecyclerView
                        recyclerView.linear().setup {
                            addType<Int> { R.layout.item_dating_time_list }
                            onBind {
                                val item = getModel<Int>()
                                // Each model is a whole number of minutes, shown with the 分钟
                                // suffix.
                                findView<TextView>(R.id.rootView).text = "${item}分钟"
                            }
                            onClick(R.id.rootView) {
                                // The list is dismissed before the confirmation dialog opens. The
                                // confirmed request only toasts its message; the countdown is
                                // extended when the ROOM_DATING_ADD_TIME message arrives.
                                layer.dismiss()
                                val time = getModel<Int>()
                                CommDialog.Builder(mContext)
                                    .setTitle(mContext.getString(R.string.tips))
                                    .setContent("该环节时长将增加${time}分钟")
                                    .setGravity(Gravity.CENTER)
                                    .setConfirmBtnText("确认增加")
                                    .setConfirmClickListener {
                                        vm.datingAddTime(time).observe(mContext) {
                                            it.msg.toast()
                                        }
                                    }
                                    .setNotShowId("add_time")
                                    .build()
                            }
                        }.models = LiveVoiceManager.getInstance().datingTimeList
                    } as PopupLayer
            }
            popup?.show(true)
        }
    }

    private fun skipStep(step: Int) {
        // Success is silent, because the step change arrives later as a ROOM_DATING_STEP message.
        // Only failures toast.
        vm.datingSkipStep(step).observe(mContext) {
            if (!it.succeed()) it.msg.toast()
        }
    }

    /**
     * Cached by showAddTimePopup and dismissed when the countdown finishes.
     */
    var popup: PopupLayer? = null

    private fun skipStepPre() {
        // Does nothing while no step info is stored. The confirm lambda reads datingStep from the
        // stepInfo object captured here, even if the manager replaces it before confirmation.
        LiveVoiceIndicatorManager.getInstance().stepInfo?.apply {
            val msg: String
            val notShowKey: String
            val need: Boolean
            when (datingStep) {
                1 -> {
                    // Step 1 and step 2 each confirm with their own message and dialog key. Any
                    // other step is skipped at once.
                    msg = "跳过环节将直接进入下一环节"
                    notShowKey = "dating_skip_start"
                    need = true
                }
                2 -> {
                    msg = "您还未确定双方关系，\n跳过环节后将无法重新选择确认双方关系"
                    notShowKey = "dating_skip_success"
                    need = true
                }
                else -> {
                    // These empty values are never used, because need is false on this branch.
                    msg = ""
                    notShowKey = ""
                    need = false
                }
            }
            if (need) {
                CommDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.tips))
                    .setContent(msg)
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText("确认跳过")
                    .setConfirmClickListener {
                        skipStep(datingStep)
                    }
                    .setNotShowId(notShowKey)
                    .build()
            } else {
                skipStep(datingStep)
            }
        }
    }

    /**
     * Holds the single running countdown, so a new one can cancel it.
     */
    var countDownJob: Job? = null

    private fun startCountDown(remainSeconds: Int) {
        // A zero or negative value leaves any running countdown untouched. For example, a state
        // update with remainSeconds 0 does not stop the current timer.
        if (remainSeconds <= 0) {
            return
        }
        // Cancelling first keeps two jobs from writing to tvCountDown at the same time.
        countDownJob?.apply {
            cancel("取消旧任务，执行新任务-时长:$remainSeconds")
        }
        // When the countdown ends, the add-time popup is closed and the time row is hidden.
        countDownJob = remainSeconds.countDownCoroutines(mContext, onTick = { time, timeStr ->
            tvCountDown?.text = "倒计时:${setTime(time, timeStr)}"
        }, onFinish = {
            popup?.dismiss()
            llTime?.visibility = GONE
        })
    }

    /**
     * 1 requests assistance on and 0 requests it off. Only the response message is toasted.
     */
    private fun updateAssistance(switchState: Int) {
        vm.datingUpdateAssistance(switchState).observe(mContext) {
            it.msg.toast()
        }
    }

    private fun updateViewState(info: DatingInfo) {
        // Markers fill in cumulatively. Step 0 selects the init marker and line1, step 1 also
        // selects the start marker and line2, and step 2 or higher selects all five. A negative
        // step selects none.
        tvIndicatorInit?.isSelected = info.datingStep >= 0
        line1?.isSelected = info.datingStep >= 0
        tvIndicatorStart?.isSelected = info.datingStep >= 1
        line2?.isSelected = info.datingStep >= 1
        tvIndicatorFinish?.isSelected = info.datingStep >= 2
        updateVisible(info.datingStep)
        startCountDown(info.remainSeconds)
    }

    /**
     * By default this reads the manager's stored step. A null step leaves every visibility as it
     * was.
     */
    private fun updateVisible(datingStep: Int? = LiveVoiceIndicatorManager.getInstance().stepInfo?.datingStep) {
        if (datingStep != null) {
            // At every known step, the skip button is shown only to the master seat.
            tvSkip?.setViewVisibleWhenAdmin = true
            when (datingStep) {
                // Step 0 hides the time row, the assistance button and the add-time button.
                0 -> {
                    llTime?.visibility = GONE
                    tvCloseHelp?.visibility = GONE
                    tvAddTime?.setViewVisibleWhenAdmin = false
                }
                1 -> {
                    // Step 1 shows the time row, and shows assistance and add-time to the master
                    // seat only.
                    llTime?.visibility = VISIBLE
                    tvCloseHelp?.setViewVisibleWhenAdmin = true
                    tvAddTime?.setViewVisibleWhenAdmin = true
                }
                else -> {
                    // Later steps keep the time row visible but hide the add-time and assistance
                    // buttons.
                    llTime?.visibility = VISIBLE
                    tvAddTime?.visibility = GONE
                    tvCloseHelp?.visibility = GONE
                }
            }
        }
    }


    /**
     * Removes the manager listeners, cancels the countdown and unregisters from EventBus. The room
     * mode listener is removed separately in onDetachedFromWindow.
     */
    fun destroy() {
        LiveVoiceIndicatorManager.getInstance().removeRoomStateChangeListener(listener)
        LiveVoiceLinkerManager.getInstance().removeOnLinerChangeListener(linkerChangeListener)
        countDownJob?.apply {
            cancel("页面销毁了.")
        }
        EventBus.getDefault().unregister(this)
    }

    fun initHeartBeatHead(seatUserHead: String?, thisHeadImage: String?) {
        // The left avatar loads seatUserHead and the right avatar loads thisHeadImage.
        GlideLoader.loadLiveImage(mContext, seatUserHead, imvHeartbeatLeft)
        GlideLoader.loadLiveImage(mContext, thisHeadImage, imvHeartbeatRight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed before destroy so a detached view no longer toggles its visibility on room mode
        // changes.
        LiveVoiceManager.HolderInstance.roomModeListener.remove(roomModeListener)
        destroy()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    fun onReceiveLiveMessage(wrapper: PayloadWrapper<Any>) {
        when (wrapper.payloadType) {
            PayloadType.ROOM_DATING_STEP -> {
                // The safe cast means a payload of any other type stores null, which clears the
                // step info.
                LiveVoiceIndicatorManager.getInstance().stepInfo = wrapper.payload as? DatingInfo
            }
            PayloadType.ROOM_DATING_ADD_TIME -> {
                (wrapper.payload as? DatingAddTimeResp)?.apply {
                    // The countdown restarts from the server's remainTime; the new minutes are not
                    // added to the running timer.
                    startCountDown(remainTime)
                }
            }
            PayloadType.ROOM_DATING_ASSISTANCE_SWITCH -> {
                (wrapper.payload as? DatingAssistanceResp)?.apply {
                    // The stored switch state is what decides whether the next tap turns
                    // assistance on or asks before turning it off.
                    LiveVoiceIndicatorManager.getInstance().switchState = switchState
                }
            }
            else -> {}
        }
    }

    /**
     * Runs on the main thread, so other components can open the same skip flow by posting
     * SkipStepPreInvokedEvent. It relies on the EventBus registration made in init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipStepPre(skipStepPreInvokedEvent: SkipStepPreInvokedEvent) {
        skipStepPre()
    }
}
