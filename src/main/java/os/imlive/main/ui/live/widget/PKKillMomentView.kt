/*
 * Shows the PK kill-moment badge during a live PK, switching between hidden, a "lead by N to
 * activate" hint, an active kill countdown and a result state. The 3- and 4-argument update
 * overloads, updateScore and win feed it, and every redraw ends in the 5-argument update, which
 * first checks the status against the current score gap. Scores, status, isWin and dataShow
 * persist between calls and decide each redraw. After win, isWin blocks the 4-argument update
 * until end clears it. One coroutine job drives the countdown, and release cancels it on state
 * changes and on detach.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.LivePKMVP
import os.imlive.main.data.model.event.PKKillEvent
import os.imlive.main.kt.countDownCoroutines

import kotlin.math.abs

/**
 * 描述：  pk变成视图逻辑处理 影藏和展示
 */
class PKKillMomentView : ConstraintLayout {
    val TAG = "PKKillMomentView"

    /**
     * Set from selfPoint >= targetPoint, so a tie counts as leading; it picks the countdown
     * wording and colour.
     */
    var isLead = false // 是否领先

    var triggerKillMomentValue: Long = 0 // 领先豆数
    /**
     * When null or empty, loadKillMomentImg falls back to the bundled drawable.
     */
    var killMomentIcon: String? = "" // 镰刀图标
    var remainSecondToSuccessKill: Long = 0 // 成功击杀剩余时间

    var selfPoint: Long = 0 //主播的分值
    var targetPoint: Long = 0 //对手的分值

    //迷你面板时不显示
    var mini = false
        set(value) {
            // The view is shown only when not mini and dataShow is true: mini=false with
            // dataShow=false still leaves it GONE, so leaving mini restores exactly the last
            // data-driven state.
            field = value
            visibility = if (!this.mini && dataShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    /**
     * Resolved on first use, after the constructor has inflated the layout; the nullable type
     * forces every use through a safe call.
     */
    private val ivPkKill: ImageView? by lazy {
        findViewById(R.id.iv_pk_kill)
    }
    private val tvKillValue: TextView? by lazy {
        findViewById(R.id.tv_kill_value)
    }
    private val tvLead: TextView? by lazy {
        findViewById(R.id.tv_lead)
    }
    private val tvKillTips: TextView? by lazy {
        findViewById(R.id.tv_kill_tips)
    }
    private val groupPK: Group? by lazy {
        findViewById(R.id.group_pk)
    }
    private val llValue: LinearLayout? by lazy {
        findViewById(R.id.ll_value)
    }
    private val time10SecondsTv: AppCompatTextView? by lazy {
        findViewById(R.id.time_10_seconds_tv)
    }
    private val killBigCountDownIv: ImageView? by lazy {
        findViewById(R.id.iv_kill_count)
    }

    var killMomentStatus = 0 //-1 end 0 不展示  1 击杀时刻 2领先豆数提示动画 3 end
    /**
     * Tracks whether the current state has content, kept apart from visibility so toggling mini
     * can hide and later restore the view.
     */
    private var dataShow = false
    private var onKillMomentListener: OnKillMomentListener? = null

    /**
     * Set by win and cleared only by end; while true, the 4-argument update drops every call.
     */
    var isWin = false // 是否赢得击杀（或领先豆数）

    /**
     * When true, startCountDown keeps an already running countdown instead of restarting it.
     */
    var isApiJump = false //是否重连

    private var resp: ((Int) -> Unit)? = null // 倒计时回调

    fun addCountDownCallback(callback: (Int) -> Unit) {
        this.resp = callback
    }

    fun setOnKillMomentListener(onKillMomentListener: OnKillMomentListener?) {
        this.onKillMomentListener = onKillMomentListener
    }

    fun removeOnKillMomentListener() {
        this.onKillMomentListener = null
    }

    /**
     * isEnd is true from end() and from a tied or no-winner result, where the icon is empty;
     * otherwise the icon and whether this side won are passed.
     */
    interface OnKillMomentListener {
        //isEnd 击杀时刻是否已结束
        fun onKillMomentStart(icon: String, isSelfWin: Boolean, isEnd: Boolean)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation must come first, since the lazy child lookups below search the inflated
        // children.
        inflate(context, R.layout.layout_kill_moment_view, this)
        //对块状的数字的字体设置
        time10SecondsTv?.typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Black.ttf")
        // Starts hidden until an update or win supplies data.
        visibility = View.GONE
        dataShow = false
    }

    //打开和关闭
    fun update(killMomentStatus: Int = 0, remainSecondToSuccessKill: Long = 0, triggerKillMomentValue: Long = 0) {
        // Passes isApiJump=false, so an active status restarts the countdown from the new
        // remaining seconds.
        update(killMomentStatus, remainSecondToSuccessKill, triggerKillMomentValue, false)
    }

    fun update(
        killMomentStatus: Int = 0,
        remainSecondToSuccessKill: Long = 0,
        triggerKillMomentValue: Long = 0,
        isApiJump: Boolean = false
    ) {
        if (isWin) return //赢了就不显示了

        this.killMomentStatus = killMomentStatus
        this.remainSecondToSuccessKill = remainSecondToSuccessKill
        this.triggerKillMomentValue = triggerKillMomentValue

        // Stored before delegating because startCountDown reads the field, not a parameter.
        this.isApiJump = isApiJump
        update(killMomentStatus, remainSecondToSuccessKill, triggerKillMomentValue, selfPoint, targetPoint)
    }

    fun update(
        killMomentStatus: Int = 0,
        remainSecondToSuccessKill: Long = 0,
        triggerKillMomentValue: Long = 0,
        selfPoint: Long = 0,
        targetPoint: Long = 0
    ) {
        LogUtil.d(
            TAG,
            "PayloadType:LIVE_PK update2 : killMomentStatus=$killMomentStatus, remainSecondToSuccessKill=$remainSecondToSuccessKill, triggerKillMomentValue=$triggerKillMomentValue, selfPoint=$selfPoint, targetPoint=$targetPoint"
        )
        this.killMomentStatus = killMomentStatus
        this.remainSecondToSuccessKill = remainSecondToSuccessKill
        this.triggerKillMomentValue = triggerKillMomentValue

        this.selfPoint = selfPoint
        this.targetPoint = targetPoint

        // Both here and in lead, isLead is recomputed from the scores passed in, not from the
        // stored fields.
        isLead = selfPoint >= targetPoint


        // A gap at or above the threshold forces status 2 to 1, otherwise 1 to 2. Example:
        // threshold 1000, scores 5000 and 3800 give a gap of 1200, so 2 becomes 1. With a
        // threshold of 0, status 1 always drops to 2.
        if (abs(selfPoint - targetPoint) >= triggerKillMomentValue && triggerKillMomentValue > 0) { //激活收割时刻
            if (killMomentStatus == 2) this.killMomentStatus = 1
        } else { //没有激活收割时刻
            if (killMomentStatus == 1) this.killMomentStatus = 2
        }

        when (this.killMomentStatus) {
            //0 是不展示 1激活收割时刻 2未激活去提醒 -1和3结束
            -1 -> {
                end()
            }

            // Hides everything and posts PKKillEvent(false) so listeners leave the final-seconds
            // phase.
            0 -> {
                release()
                time10SecondsTv?.visibility = View.GONE
                killBigCountDownIv?.visibility = View.GONE
                visibility = View.GONE
                dataShow = false
                EventBus.getDefault().post(PKKillEvent(false))
            }

            1 -> {
                // The icon is reloaded and the gap row refreshed before the countdown starts, so
                // each redraw shows current values.
                loadKillMomentImg()
                lead(selfPoint, targetPoint)
                killMoment(remainSecondToSuccessKill, selfPoint, targetPoint)
            }

            2 -> {
                // Cancels any countdown left from an active state before showing the plain hint.
                release()
                lead(selfPoint, targetPoint)
                start(triggerKillMomentValue)
                time10SecondsTv?.visibility = View.GONE
                killBigCountDownIv?.visibility = View.GONE
                EventBus.getDefault().post(PKKillEvent(false))
            }

            3 -> {//结束
                end()
            }
        }
    }

    private fun loadKillMomentImg() {
        LogUtil.d(TAG, "PayloadType:LIVE_PK loadKillMomentImg : killMomentIcon=$killMomentIcon")
        ivPkKill?.visibility = View.VISIBLE
        GlideLoader.loadWithCrossFade(
            this.context,
            if (killMomentIcon.isNullOrEmpty()) R.drawable.img_live_pk_stickwith else killMomentIcon,
            ivPkKill
        )
    }


    //处理成显示
    private fun killMoment(remainSecondToSuccessKill: Long, selfPoint: Long, targetPoint: Long) {
        LogUtil.d(
            TAG,
            "PayloadType:LIVE_PK killMoment : isLead=$isLead, remainSecondToSuccessKill=$remainSecondToSuccessKill, selfPoint=$selfPoint, targetPoint=$targetPoint"
        )
        if (mini.not()) visibility = View.VISIBLE
        dataShow = true
        startCountDown(remainSecondToSuccessKill)

        groupPK?.visibility = View.VISIBLE
    }

    //纯领先
    fun lead(selfPoint: Long, targetPoint: Long) {
        // A tie hides the gap row and leaves isLead as it was.
        if (selfPoint == targetPoint) {
            llValue?.visibility = View.GONE
        } else {
            isLead = selfPoint >= targetPoint
            tvLead?.text = if (isLead) "领先" else "落后"
            // Example: 300 against 500 shows "落后" and "200".
            tvKillValue?.text = abs(selfPoint - targetPoint).toString()
            llValue?.visibility = View.VISIBLE
        }
    }

    //处理显示纯领先
    fun start(triggerKillMomentValue: Long) {
        LogUtil.d(TAG, "PayloadType:LIVE_PK start : triggerKillMomentValue=$triggerKillMomentValue")
        if (this.mini.not()) this.visibility = View.VISIBLE
        dataShow = true //显示

        //load  镰刀图标
        loadKillMomentImg()

        tvKillTips?.apply {
            // Example: a threshold of 1000 reads "领先1000可激活斩杀". The white colour replaces the gold
            // a leading countdown may have set.
            text = "领先${triggerKillMomentValue}可激活斩杀" //没有激活，等后台的通知
            setTextColor(Color.parseColor("#FFFFFF"))
            this.visibility = View.VISIBLE
        }
    }

    //结束，重置状态
    fun end() {
        LogUtil.logErrorTagged(TAG, "PayloadType:LIVE_PK end")
        // Resetting status and isWin lets later updates draw again. The listener is told the
        // moment ended and is then dropped, so a caller must set it again for the next PK.
        killMomentStatus = 0
        isWin = false
        visibility = View.GONE
        dataShow = false
        onKillMomentListener?.onKillMomentStart("", false, true)
        onKillMomentListener = null
        time10SecondsTv?.visibility = View.GONE
        killBigCountDownIv?.visibility = View.GONE
        // Scores are zeroed so a later updateScore with both at 0 is skipped.
        selfPoint = 0L
        targetPoint = 0L
        EventBus.getDefault().post(PKKillEvent(false))
        release()
    }

    //结束  是否赢得pk权利
    fun win(wrapper: PayloadWrapper<Any>, anchorUid: Long) {
        LogUtil.d(TAG, "PayloadType:LIVE_PK win wrapper=$wrapper, anchorUid=$anchorUid")
        val result = wrapper.payload
        // Starts at 2, meaning neither a tie nor an anchor win. A payload that is not LivePKMVP
        // also stays at 2 and reports no trigger and an empty icon.
        var winnerResult = 2
        if (result is LivePKMVP && result.tie == 1) {
            winnerResult = 0  //平局
        } else if (result is LivePKMVP && result.winUid == anchorUid) {
            winnerResult = 1  // 主播胜利
        }

        var isTriggerKillMoment =  false
        if (result is LivePKMVP) isTriggerKillMoment = result.isTriggerKillMoment //是否激活镰刀了
        var killMomentIcon = ""
        if (result is LivePKMVP) killMomentIcon = result.killMomentIcon ?: ""//镰刀图标

        win(winnerResult, isTriggerKillMoment, killMomentIcon)
    }

    //结束
    fun win(winnerResult: Int, isTriggerKillMoment: Boolean, killMomentIcon: String) {
        //激活时刻
        if (mini.not()) this.visibility = View.VISIBLE
        dataShow = true
        isWin = true

        // Only 1 or 2 reach the first branch, and the listener fires only if the kill moment was
        // triggered, with isSelfWin true for 1. A tie (0) reports an ended moment.
        if (winnerResult > 0) {
            if (isTriggerKillMoment) { //激活了镰刀
                //赢的是自己
                onKillMomentListener?.onKillMomentStart(
                    killMomentIcon,
                    winnerResult == 1,
                    false
                )
            }
        } else {//处理没人赢结束了，就走个异常
            onKillMomentListener?.onKillMomentStart("", false, true)
        }
        ivPkKill?.visibility = View.GONE
        llValue?.visibility = View.GONE
        groupPK?.visibility = View.GONE
        killBigCountDownIv?.visibility = View.GONE
        time10SecondsTv?.visibility = View.GONE
        EventBus.getDefault().post(PKKillEvent(false))
        selfPoint = 0L
        targetPoint = 0L
        // Cancels the countdown so no further tick rewrites the tip after the result.
        release()
    }

    //倒计时任务
    var job: Job? = null

    // 协程作用域取消
    private fun release() {
        // Cancel plus null lets startCountDown's isActive check see that no timer is running.
        job?.cancel()
        job = null
    }

    //击杀倒计时
    private fun startCountDown(remainSecond: Long) {
        if (remainSecond > 0) {
            // When isApiJump is set, a running timer is kept so it does not jump back to a new
            // value mid-count.
            if (isApiJump && job?.isActive == true) {
                return
            }
            release()
            // Each tick rewrites the tip from the current second.
            job = remainSecond.toInt().countDownCoroutines(
                onTick = { current, _ ->
                    setCountDownText(current.toInt())
                }, onFinish = {

                })
        } else {
            // With zero or fewer seconds no timer starts; the value is drawn once, so 0 shows the
            // large digit 0.
            setCountDownText(remainSecond.toInt())
        }
    }

    //UI 进行联动
    private fun setCountDownText(countDown: Int) {
        tvKillTips?.apply {
            text = if (isLead) {
                "持续${countDown}秒即可斩杀"
            } else {
                "${countDown}秒后将被斩杀"
            }
            setTextColor(Color.parseColor(if (isLead) "#FFDB66" else "#FFFFFF"))
        }
        // Example: 12 hides the large digit and posts false; 10 shows "10" and posts true. An
        // event goes out on every call.
        if (countDown <= 10) {  //倒计时最后十秒
            time10SecondsTv?.visibility = View.VISIBLE
            killBigCountDownIv?.visibility = View.VISIBLE
            time10SecondsTv?.text = countDown.toString()
            EventBus.getDefault().post(PKKillEvent(true))
        } else {
            time10SecondsTv?.visibility = View.GONE
            killBigCountDownIv?.visibility = View.GONE
            EventBus.getDefault().post(PKKillEvent(false))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from updating children once the view is off the window.
        release()
    }

    fun destroy() {

    }

    //更新比分后按当前状态刷新
    fun updateScore(selfPoint: Long, targetPoint: Long) {
        LogUtil.d(TAG, "PayloadType:LIVE_PK updateScore : selfPoint=${this.selfPoint}, targetPoint=${this.targetPoint}")
        this.selfPoint = selfPoint
        this.targetPoint = targetPoint
        // The scores are stored even when the redraw is skipped.
        if (selfPoint <= 0 && targetPoint <= 0) return //双方分值都不大于0时不处理
        // Redraws with the last known status, timing and threshold, and with isApiJump false.
        update(killMomentStatus, remainSecondToSuccessKill, triggerKillMomentValue, false)
    }

    //实时更新倒计时
    fun updateRemainSecondToSuccessKill(remainSecondToSuccessKill: Long, triggerKillMomentValue: Long) {
        LogUtil.d(TAG, "PayloadType:LIVE_PK updateRemainSecondToSuccessKill : remainSecondToSuccessKill=$remainSecondToSuccessKill, triggerKillMomentValue=$triggerKillMomentValue")
        // Only stores the values; they show on the next redraw, for example through updateScore.
        this.remainSecondToSuccessKill = remainSecondToSuccessKill
        this.triggerKillMomentValue = triggerKillMomentValue
    }
}
