/*
 * Shows a cross-room PK panel in a voice room, with a countdown, a score bar, a fire view, and End
 * and Add time buttons that only the room owner sees. State arrives three ways: CommonEvent state
 * changes and IM payloads, both handled on the main thread by the two @Subscribe methods, and
 * updateBoard for a full snapshot. The period field (0 after an end, 1 while fighting, 2 after the
 * result) and the current CrossFightState together decide button visibility in dealWithAuthority.
 * Every phase change restarts or cancels the single countDownJob. destroy runs from
 * onDetachedFromWindow, removes the linker listener and stops the countdown.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomCrossFightAddTimeIM
import os.imlive.main.data.im.payload.live.RoomCrossFightBoardIM
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteAcceptIM
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.dialog.PromoviewDialog
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.dialog.RoomCrossFightResultDialog
import os.imlive.main.ui.live.dialog.RoomCrossFightTimePopupWindow
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.RoomCrossFightFireView
import os.imlive.main.ui.live.widget.RoomCrossFightProgressView
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.RoomCrossFightVM

class LiveVoiceCrossFightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The hosting Context must be a BaseActivity; any other context throws ClassCastException on
     * first use, for example when the end dialog opens.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }

    /**
     * The ViewModel is scoped to the activity through ViewModelProvider, so this view shares one
     * RoomCrossFightVM with anything else in the same activity that asks for it; exit and addTime
     * requests go through it.
     */
    private val vm: RoomCrossFightVM by lazy {
        ViewModelProvider(context as BaseActivity).get(RoomCrossFightVM::class.java)
    }

    /**
     * At most one countdown runs at a time: startCountDown cancels the old job before replacing
     * it, END cancels and clears it, and destroy cancels it.
     */
    var countDownJob: Job? = null

    /**
     * Each lookup is lazy and caches its first result, so none may be read before init inflates
     * the layout, or a null would stick for the view's lifetime.
     */
    private val actvCountDownPreText: AppCompatTextView? by lazy { findViewById(R.id.actv_countDownPreText) }
    private val tvCountDown: TextView? by lazy { findViewById(R.id.tv_countDown) }
    private val tvAddTime: HTextView? by lazy { findViewById(R.id.tv_addTime) }
    private val tvEnd: HTextView? by lazy { findViewById(R.id.tv_end) }
    private val tvRole: TextView? by lazy { findViewById(R.id.tv_role) }
    private val ivPK: AppCompatImageView? by lazy { findViewById(R.id.iv_pk) }
    private val roomCrossFightProgressView: RoomCrossFightProgressView? by lazy { findViewById(R.id.RoomCrossFightProgressView) }
    private val roomCrossFightFireView: RoomCrossFightFireView? by lazy { findViewById(R.id.RoomCrossFightFireView) }
    private val groupCrossPkFighting: Group? by lazy { findViewById(R.id.groupCrossPkFighting) }

    private val linkerChangeListener by lazy {
        object : LiveVoiceLinkerManager.OnLinkerChangerListener {
            override fun onlyHeadwearthChange() {
            }

            override fun onlyFocusSeatValueChange() {
            }

            /**
             * A seat change can move this user on or off the master seat, so the owner buttons are
             * recomputed; the fire view's support control is shown only when the user's seat index
             * is not 0.
             */
            override fun onlyFocusLinkChange() {
                masterBtnVisible()
                roomCrossFightFireView?.updateHtvSupportOurVisible(LiveVoiceLinkerManager.instance.getMySeatIndex() != 0)
            }

            override fun onLinkerChanger() {}
        }
    }

    init {
        // Inflating must come before initClick and masterBtnVisible, because both read the lazy
        // view fields.
        View.inflate(context, R.layout.view_live_voice_cross_fight_pker, this)
        EventBus.getDefault().register(this)
        initClick()
        masterBtnVisible()
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)
    }

    /**
     * 切换状态
     */
    private fun changeTo(state: CrossFightState) {
        dealWithNormal(state)
        dealWithAuthority(state)
    }

    /**
     * The phase is 0 after a PK ends, 1 while the fight runs and 2 in the post-result interaction
     * phase; payloads and updateBoard set it, and the Add time button and the 30-second PK
     * animation both require it to be 1.
     */
    private var period = 0

    /**
     * 权限相关
     */
    private fun dealWithAuthority(state: CrossFightState) {
        // Owner controls appear only when the state is BEGIN and this user is on the master seat;
        // for example, after a RESULT payload period is 2 and the state is BEGIN, so End shows but
        // Add time stays hidden.
        val isMaster = state == CrossFightState.BEGIN && LiveVoiceLinkerManager.instance.isMasterSeatIndex()
        tvEnd?.visibility = if (isMaster) VISIBLE else GONE
        tvAddTime?.visibility = if (isMaster && period == 1) VISIBLE else GONE
    }

    /**
     * 普通状态
     */
    private fun dealWithNormal(state: CrossFightState) {
        // INVISIBLE rather than GONE keeps the group's space in the constraint layout while it is
        // hidden.
        groupCrossPkFighting?.visibility = if (state == CrossFightState.BEGIN) VISIBLE else INVISIBLE
        GlideLoader.loadWebpFrames(context, "file:///android_asset/icon_room_cross_fight_pk.webp", ivPK)
    }

    private fun initClick() {
        tvEnd?.let {
            it.clickNoRepeat {
                // Confirming asks the VM to exit the PK and toasts any message its callback
                // returns.
                CommDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.voice_cross_fight_stop))
                    .setContent(mContext.getString(R.string.voice_cross_fight_stop_content))
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText(mContext.getString(R.string.str_confirm))
                    .setConfirmClickListener(View.OnClickListener { vm.exit(true) { msg -> toast(msg) } })
                    .setNotShowId("room_cross_fight_finish")
                    .build()
            }
        }
        tvAddTime?.clickNoRepeat { showAddTimePopup() }
        tvRole?.let {
            it.clickNoRepeat {
                // Opens the rules page at UrlConfig.getPkSingleRule() through the shared dialog queue
                // rather than showing it directly.
                PromoviewDialogQueue.instance.add(mContext, PromoviewDialog.newInstance(mContext, UrlConfig.getPkSingleRule()))
            }
        }
    }

    /**
     * 房主按钮的显示逻辑
     */
    internal fun masterBtnVisible() = dealWithAuthority(state = LiveVoiceManager.instance.getCrossFightState())

    /**
     * 设置计时
     */
    private fun setTime(time: Int, pre: String): String {
        // Durations of an hour or more show the tick's own text instead of a clock; for example,
        // 125 goes through toMMSS, while 3600 shows the text passed with the tick.
        if (time >= 3600) return pre
        return time.toMMSS()
    }

    /**
     * The popup is created on first use and then reused, so the 2- and 5-minute choices and their
     * listener are built only once.
     */
    private var timePopupWindow: RoomCrossFightTimePopupWindow? = null

    /**
     * 显示 加时 弹框
     */
    private fun showAddTimePopup() {
        if (timePopupWindow == null) {
            timePopupWindow = RoomCrossFightTimePopupWindow(mContext, listOf(2, 5),
                object : RoomCrossFightTimePopupWindow.OnItemSelectedListener {
                    // Picking an option only sends the minutes to vm.addTime; the countdown itself
                    // changes only when an ADD_TIME payload arrives.
                    override fun itemSelected(min: Int) {
                        vm.addTime(min)
                    }
                })
        }
        // The offsets place the popup above the button and centred on it. showAsDropDown opens
        // below the anchor, so yoff lifts the popup by its own height, the anchor's height and a
        // 5dp gap. With a 200px popup over a 60px button, xoff is -100 + 30 = -70.
        tvAddTime?.let { anchor ->
            PopupWindowCompat.showAsDropDown(
                /* popupWindow = */ timePopupWindow!!,
                /* anchor = */ anchor,
                /* xoff = */ -timePopupWindow!!.realWidth / 2 + anchor.width / 2,
                /* yoff = */ -timePopupWindow!!.realHeight - anchor.height - 5.dp,
                /* gravity = */ Gravity.START
            )
        }
    }

    /**
     * 开启倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startCountDown(duration: Int, preText: String = "") {
        // A zero or negative duration returns before anything changes, so the previous countdown
        // and its prefix keep running; callers that must stop the old timer cancel it themselves.
        if (duration <= 0) return
        actvCountDownPreText?.text = preText
        // Cancelling first keeps two jobs from writing to tvCountDown at the same time.
        countDownJob?.cancel("取消旧任务，执行新任务-时长:$duration")
        countDownJob = duration.countDownCoroutines(mContext, onTick = { time, text ->
            tvCountDown?.text = setTime(time.toInt(), text)
            if (time.toInt() == 30 && period == 1) { //这30秒显示新的pk
                GlideLoader.loadWebpFrames(context, "file:///android_asset/icon_room_cross_fight_pk_30s.webp", ivPK)
            }
        }) {
            // The trailing block passed to countDownCoroutines closes the add-time popup if it is
            // showing.
            timePopupWindow?.dismiss()
        }
    }

    /**
     * Releases what init and startCountDown set up: the linker listener is removed and the
     * countdown is cancelled. It is called automatically when the view leaves the window.
     */
    fun destroy() {
        EventBus.getDefault().unregister(this)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        countDownJob?.cancel("页面销毁了.")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * 收到跨房pk状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCrossFightState(event: CommonEvent<CrossFightState>) {
        if (event.type == EventType.RoomCrossFightState) {
            // A missing data value is treated as END. The panel updates only when the room is in
            // cross-fight mode; in other modes the event is ignored.
            val crossFightState = event.data ?: CrossFightState.END
            if (LiveVoiceManager.instance.getRoomMode().isCrossFight()) {
                changeTo(crossFightState)

                if (crossFightState == CrossFightState.END) {  // 取消跨房PK，需要立即把火状态还原
                    roomCrossFightFireView?.changeToNormal()
                }
            }
        }
    }

    /**
     * 收到跨房PK相关的im消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payloadReceive(e: PayloadWrapper<*>) {
        // Payload types not listed here fall to the empty else branch, so every other IM type on
        // the bus is ignored.
        when (e.payloadType) {
            PayloadType.ROOM_CROSS_FIGHT_BEGIN -> {
                // A new fight sets period to 1, which enables Add time for the owner. The
                // countdown starts from the server's remaining seconds, and both score views reset
                // to zero with an empty board.
                period = 1
                dealWithAuthority(CrossFightState.BEGIN)
                startCountDown((e.payload as RoomCrossFightStartIM).remainSecond)
                roomCrossFightProgressView?.updateUI(0, 0, 0)
                roomCrossFightFireView?.updateUI(RoomCrossFightBoardIM())
            }

            PayloadType.ROOM_CROSS_FIGHT_BOARD -> {
                (e.payload as RoomCrossFightBoardIM).let {
                    roomCrossFightProgressView?.updateUI(it.selfScore, it.targetScore, it.timestamp)
                    roomCrossFightFireView?.updateUI(it)
                }
            }

            PayloadType.ROOM_CROSS_FIGHT_END -> {
                // Ending sets period to 0 and nulls the job, so nothing keeps ticking and the
                // owner buttons hide.
                period = 0
                dealWithAuthority(CrossFightState.END)
                countDownJob?.cancel("PK结束了.")
                countDownJob = null
                roomCrossFightProgressView?.updateUI(0, 0, 0)
                roomCrossFightFireView?.updateUI(RoomCrossFightBoardIM())
            }

            PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS, PayloadType.ROOM_CROSS_FIGHT_INVITE_ACCEPT -> {
                // A successful match or an accepted invite begins the fight the same way as BEGIN,
                // using remainTime as the countdown length.
                period = 1
                dealWithAuthority(CrossFightState.BEGIN)
                startCountDown((e.payload as RoomCrossFightInviteAcceptIM).remainTime)
                roomCrossFightProgressView?.updateUI(0, 0, 0)
                roomCrossFightFireView?.updateUI(RoomCrossFightBoardIM())
            }
            PayloadType.ROOM_CROSS_FIGHT_RESULT -> {
                // The result opens the interaction phase: period 2 keeps End visible but hides Add
                // time, and the PK icon becomes the rematch image.
                period = 2
                dealWithAuthority(CrossFightState.BEGIN)
                ivPK?.setImageResource(R.mipmap.icon_room_cross_fight_again)
                (e.payload as RoomCrossFightResultIM).let {
                    // The job is cancelled explicitly because startCountDown returns early when
                    // remainSecond is null or 0, which would otherwise leave the fight countdown
                    // running.
                    countDownJob?.cancel("PK结束了.准备进入互动阶段")
                    startCountDown(it.remainSecond ?: 0, "互动 ")
                    tvAddTime?.visibility = GONE
                    RoomCrossFightResultDialog.show(context, it)
                }
            }

            PayloadType.ROOM_CROSS_FIGHT_ADD_TIME -> {
                // Restarts the countdown with the extended remaining time; period and button
                // visibility stay as they are.
                startCountDown((e.payload as RoomCrossFightAddTimeIM).remainTime)
            }
            else -> {}
        }
    }

    /**
     * 更新UI
     *
     * @param board RoomCrossFightBoard
     */
    fun updateBoard(board: RoomCrossFightBoard?) {
        // A null board is ignored. Null snapshot fields become 0 and the progress timestamp is 0.
        // The countdown then resumes with an empty prefix in the fight phase, or with "互动 "
        // otherwise.
        board?.let {
            roomCrossFightProgressView?.updateUI(it.selfScore ?: 0L, it.targetScore ?: 0L, 0)
            roomCrossFightFireView?.updateUI(
                RoomCrossFightBoardIM(
                    selfRankMembers = it.selfRankMembers,
                    selfScore = it.selfScore ?: 0L,
                    selfSupportNum = it.selfSupportNum ?: 0L,
                    targetRankMembers = it.targetRankMembers,
                    targetScore = it.targetScore ?: 0L,
                    targetSupportNum = it.targetSupportNum ?: 0L
                )
            )
            startCountDown(it.remainSecond, if (it.period == 1) "" else "互动 ")
            // period is stored before the visibility check so that dealWithAuthority sees the
            // snapshot's phase.
            period = it.period
            dealWithAuthority(LiveVoiceManager.instance.getCrossFightState())
        }
    }
}
