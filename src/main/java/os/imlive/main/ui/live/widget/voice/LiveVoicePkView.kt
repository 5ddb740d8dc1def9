/*
 * Shows the live state of a voice-room PK and lets the host end it or extend it. The constructor
 * inflates the layout and registers with EventBus and the linker manager, and onFinishInflate
 * binds the child views and wires the clicks. Score events then refresh the top users, the
 * progress bar and the countdown, while add-time events only restart the countdown. The end and
 * add-time buttons are shown only to the master seat, and destroy, run on detach, undoes both
 * registrations and stops the countdown.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.model.event.FightAddTimeEvent
import os.imlive.main.data.model.event.FightScoreChangeEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.RoomFightProgressView
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.ui.widget.dialog.CommonWheelPickerDialog
import os.imlive.main.ui.widget.pickerview.CommonWheelMain
import os.imlive.main.util.CommonUtils
import os.imlive.main.vm.RoomViewModel

class LiveVoicePkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Built once on the first add-time tap and reused after that; the countdown's onFinish
     * dismisses it.
     */
    var dialog: CommonWheelPickerDialog? = null

    /**
     * At most one countdown runs at a time; startCountDown cancels this job before replacing it.
     */
    var countDownJob: Job? = null

    private var roomFightProgressView: RoomFightProgressView? = null

    /**
     * The cast fails on first use if the hosting context is not a BaseActivity.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }

    /**
     * Scoped to the activity, so every view in that activity shares this RoomViewModel.
     */
    private val vm: RoomViewModel by lazy {
        ViewModelProvider(context as BaseActivity).get(RoomViewModel::class.java)
    }

    /**
     * Only focus-link changes affect this view, and they re-run the master-seat visibility check.
     */
    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onLinkerChanger() {
        }

        override fun onlyFocusLinkChange() {
            masterBtnVisible()
        }

        override fun onlyFocusSeatValueChange() {
        }

        override fun onlyHeadwearthChange() {
        }
    }

    init {
        inflate(context, R.layout.wight_live_voice_pk_view, this)
        EventBus.getDefault().register(this)
        masterBtnVisible()
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)
    }

    private fun initClick() {
        tvFinish?.setOnClickListener {
            // Asks for confirmation first; only the confirm button calls stopFight, and the server
            // message is toasted.
            CommDialog.Builder(mContext).setTitle(mContext.getString(R.string.txt_room_end_pk))
                .setContent(mContext.getString(R.string.txt_room_end_pk_dialog_sub_title))
                .setGravity(Gravity.CENTER)
                .setConfirmBtnText(mContext.getString(R.string.max_confirm))
                .setConfirmClickListener {
                    vm.stopFight().observe(mContext) {
                        toast(it.msg)
                    }
                }
                .setNotShowId("room_fight_finish")
                .build()
        }
        tvAddTime?.setOnClickListener {
            // The time options are cached on LiveVoiceManager and fetched only while that cache is
            // empty; a failed or empty reply shows nothing.
            if (LiveVoiceManager.instance.fightTimeList.isEmpty()) {
                vm.fightAddTimeList().observe(mContext, {
                    if (it.succeed() && it.data.isNotEmpty()) {
                        LiveVoiceManager.instance.fightTimeList = it.data
                        showAddTimePopup()
                    }
                })
            } else {
                showAddTimePopup()
            }
        }
        // Tapping the countdown opens the PK rules page.
        tvCountDown?.setOnClickListener {
            mContext.startActivity(NoTitleWebViewActivity.newIntent(mContext, UrlConfig.getRoomFightRule()))
        }
    }

    /**
     * GONE rather than INVISIBLE, so for non-master seats the buttons take no space in the layout.
     */
    private fun masterBtnVisible() {
        val centre = LiveVoiceLinkerManager.instance.isMasterSeatIndex()
        tvFinish?.visibility = if (centre) View.VISIBLE else View.GONE
        tvAddTime?.visibility = if (centre) View.VISIBLE else View.GONE
    }

    private fun setTime(second: Int, defStr: String): String {
        // Values under one hour use the minute:second format, so 125 becomes 02:05; 3600 or more
        // shows defStr from the tick callback.
        return if (second < 3600) second.toMMSS() else defStr
    }

    private fun showAddTimePopup() {
        // Guards against the cache being empty when the popup is requested.
        if (LiveVoiceManager.instance.fightTimeList.isEmpty()){
            toast("时长数据获取失败")
            return
        }
        if (dialog == null) {
            // The options are copied once when the dialog is built, so later changes to
            // fightTimeList do not reach an existing dialog.
            val list = arrayListOf<CommonWheelMain.WheelEntry>()
            LiveVoiceManager.instance.fightTimeList.forEach {
                list.add(CommonWheelMain.WheelEntry(it, "分钟"))
            }
            dialog = CommonWheelPickerDialog(mContext).setTitle("增加PK时长")
                .showDateDialog(list) { index, _ ->
                    if (!CommonUtils.isMultipleClicks())
                        // The picked index maps back into list, and its minutes value is sent to
                        // addFightTime; the isMultipleClicks check drops rapid repeat picks.
                        vm.addFightTime(list[index].data).observe(mContext) {
                            toast(it.msg)
                        }
                }
        } else {
            dialog?.show()
        }
    }

    private fun startCountDown(second: Int) {
        // Zero or negative values return early, so an event without a remaining time leaves the
        // current countdown running.
        if (second <= 0)
            return
        countDownJob?.cancel("取消旧任务，执行新任务-时长:$second")
        countDownJob = second.countDownCoroutines(
            mContext,
            onTick = { s, h -> tvCountDown?.text = setTime(s, h) },
            onFinish = { dialog?.dismiss() })
    }


    fun destroy() {
        EventBus.getDefault().unregister(this)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        countDownJob?.cancel("页面销毁了.")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    private var tvCountDown: HTextView? = null
    private var tvAddTime: HTextView? = null
    private var tvFinish: HTextView? = null
    private var topCharm: LiveVoicePkTopViewItem? = null
    private var topMvp: LiveVoicePkTopViewItem? = null

    /**
     * The child views are looked up here, and initClick must come after the lookups because it
     * attaches listeners to them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        tvCountDown = findViewById(R.id.tv_wight_live_count_down_txt)
        tvAddTime = findViewById(R.id.tv_wight_live_add_time)
        tvFinish = findViewById(R.id.tv_wight_live_finish)
        roomFightProgressView = findViewById(R.id.live_pk_view)
        topCharm = findViewById(R.id.live_top_charm)
        // The charm slot uses role 1 and the MVP slot uses role 0.
        topCharm?.userRole = 1
        topMvp = findViewById(R.id.live_top_mvp)
        topMvp?.userRole = 0
        initClick()
        masterBtnVisible()
    }


    /**
     * Runs on the main thread because it updates views; each missing score or timestamp falls back
     * to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scoreChange(event: FightScoreChangeEvent) {
        topCharm?.user = event.change?.popularUser
        topMvp?.user = event.change?.mvpUser
        roomFightProgressView?.updateUI(
            event.change?.redTotalScore ?: 0,
            event.change?.blueTotalScore ?: 0,
            event.change?.timestamp ?: 0
        )
        // The server's remaining seconds restart the countdown, which keeps it in step with the
        // server.
        startCountDown(event.change?.remainTime ?: 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipStepPre(event: FightAddTimeEvent) {
        // event.time restarts the countdown from that many seconds.
        startCountDown(event.time)
    }

}
