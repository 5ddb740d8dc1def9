/*
 * Shows PK countdowns in two modes. The normal PK and communication timer runs on a main-looper
 * Handler that reschedules itself against a fixed deadline. The rush timer runs as a
 * countDownCoroutines job. updateUI is the entry point: types 0 and 1 start the handler timer,
 * type 2 switches to the rush group and its tips, and type 3 ends the rush. PKTimerListener is
 * told when the rush background should show and how many seconds remain once 30 or fewer are left.
 * An EventBus subscription, registered in init and dropped on detach together with both timers,
 * can suppress the rush tips.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.event.PKKillEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.base.BaseActivity

class LivePKTimerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : ConstraintLayout(context, attributeSet, def) {

    private val actvTipsRush by lazy { findViewById<AppCompatTextView>(R.id.actv_tips_rush) }
    private val actvTimerRush by lazy { findViewById<AppCompatTextView>(R.id.actv_timer_rush) }
    private val groupPKRush by lazy { findViewById<Group>(R.id.group_pk_rush) }
    private val actvTimer by lazy { findViewById<AppCompatTextView>(R.id.actv_timer) }
    private val groupPK by lazy { findViewById<Group>(R.id.group_pk) }
    /**
     * Created on demand by updateTimer. destroy sets it back to null, so a later updateTimer
     * builds a new one.
     */
    var countDownHandler: Handler? = null
    private var pkTimerListener: PKTimerListener? = null
    private var rushTips: String? = null
    /** Deadline and type of the last updateTimer, kept so update() can continue after pause(). */
    private var deadline = 0L
    private var timerType = 0

    /**
     * The hosting context must be a BaseActivity, or this cast throws on first use. It is passed
     * to countDownCoroutines.
     */
    private val mContext by lazy {
        context as BaseActivity
    }

    interface PKTimerListener {
        fun pkTimerRushBgVisibility(visibility: Boolean)
        fun pk30Seconds(seconds: Int)
    }

    private var countDownJobRush: Job? = null
    /**
     * Set only by PKKillEvent. While it is false, rush tips are neither shown nor restored.
     */
    private var isShowCriticalStrikeStr = true

    init {
        inflate(context, R.layout.live_widget_pk_timer_view, this)
        groupPK.visibility = View.GONE
        groupPKRush.visibility = View.GONE
        pkTimerListener?.pkTimerRushBgVisibility(false)
        EventBus.getDefault().register(this)
    }

    fun setPKSecondListener(pkTimerListener: PKTimerListener?) {
        this.pkTimerListener = pkTimerListener
    }

    private fun destroy() {
        // Runs on detach and stops both the handler tick chain and the rush job.
        countDownHandler?.removeCallbacksAndMessages(null)
        countDownHandler = null
        countDownJobRush?.cancel()
    }

    /**
     * 暴击时间结束
     */
    private fun pkRushCountDownFinish() {
        // Ends the rush by switching back to the normal PK group and clearing the rush background.
        groupPKRush.visibility = View.GONE
        pkTimerListener?.pkTimerRushBgVisibility(false)
        groupPK.visibility = View.VISIBLE
        countDownJobRush?.cancel()
        actvTimerRush.text = "暴击时刻 0 S"
    }

    /**
     * 更新pk计时器
     */
    private fun updateTimer(seconds: Int, type: Int) {
        val start = System.currentTimeMillis()
        // The extra second pays for the first tick arriving 1000 ms later. With seconds=60,
        // end=start+61000, so the first tick sees 60000 ms left and shows 60 seconds.
        val end: Long = start + (seconds + 1) * 1000
        deadline = end
        timerType = type
        // Drops any pending tick so only one chain runs against the new deadline.
        countDownHandler?.removeCallbacksAndMessages(null)
        if (countDownHandler == null) {
            countDownHandler = initHandler()
        }
        val message = Message.obtain()
        // obj carries the previous tick time, which handleMessage uses to correct drift.
        message.obj = start
        val bundle = Bundle()
        bundle.putLong("deadline", end)
        bundle.putInt("type", type)
        message.data = bundle
        // The first update appears after one second, and the text shown until then is left as it
        // was.
        countDownHandler?.sendMessageDelayed(message, 1000)
    }

    /**
     * 更新暴击计时器
     */
    private fun updateTimerRush(seconds: Int) {
        // Non-positive values leave any running rush job and its text untouched.
        if (seconds <= 0) {
            return
        }
        actvTimerRush.text = "暴击时刻 $seconds S"
        // Cancelling first keeps a restarted rush from running two jobs on the same text.
        countDownJobRush?.cancel()
        countDownJobRush = seconds.countDownCoroutines(mContext, onTick = { secondsLeft, _ ->
            actvTimerRush.text = "暴击时刻 $secondsLeft S"
            if (isShowCriticalStrikeStr && actvTipsRush.visibility != View.VISIBLE) {
                actvTipsRush.visibility = View.VISIBLE
                actvTipsRush.text = Html.fromHtml(rushTips ?: "")
            }
        }, onFinish = {
            pkRushCountDownFinish()
        })
    }

    fun initHandler(): Handler {
        return object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // obj is always the Long set by updateTimer or by the previous tick.
                val lastTime = msg.obj as Long
                val now = System.currentTimeMillis()
                val deadline: Long = msg.data.getLong("deadline")
                //根据当前时间是否超过截止时间，作为停止或继续执行的依据
                if (now < deadline) {
                    val message = Message.obtain()
                    // copyFrom carries deadline and type into the new message, and obj is then
                    // updated to this tick's time.
                    message.copyFrom(msg)
                    message.obj = now
                    val millisUntilFinished = deadline - now
                    // With under a second left, the handler waits exactly the remainder. Otherwise
                    // it waits 2000 minus the elapsed time since the last tick. For example,
                    // lastTime=1000 and now=2050 gives 1000-1050+1000=950, which pulls the ticks
                    // back toward one-second spacing.
                    val nextTime = (if (millisUntilFinished < 1000) millisUntilFinished else 1000 - (now - lastTime) + 1000)
                    sendMessageDelayed(message, nextTime)
                    val type = msg.data.getInt("type")
                    // Integer division truncates, so 59999 ms shows as 59.
                    val currentSecond = millisUntilFinished.toInt() / 1000
                    if (type == 0) {
                        actvTimer.text = "PK ${currentSecond.toMMSS()}"
                        // Only the PK type reports the last 30 seconds, once per tick from 30
                        // down.
                        if (currentSecond <= 30) {
                            pkTimerListener?.pk30Seconds(currentSecond)
                        }
                    } else if (type == 1) {
                        actvTimer.text = "交流中 ${currentSecond.toMMSS()}"
                    }
                } else {
                    // Past the deadline nothing is rescheduled, so this is the last tick: it shows
                    // zero and reports 0.
                    actvTimer.text = "PK ${0.toMMSS()}"
                    pkTimerListener?.pk30Seconds(0)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here stops EventBus from delivering to a view that has left the window.
        destroy()
        EventBus.getDefault().unregister(this)
    }

    fun resetTimer() {
        // Unlike destroy, the handler is kept, so the next updateTimer reuses it.
        countDownHandler?.removeCallbacksAndMessages(null)
        countDownJobRush?.cancel()
        actvTimer.text = "PK ${0.toMMSS()}"
        actvTimerRush.text = "暴击时刻 0 S"
        groupPK.visibility = View.GONE
        groupPKRush.visibility = View.GONE
        pkTimerListener?.pkTimerRushBgVisibility(false)
        pkTimerListener?.pk30Seconds(0)
    }

    /**
     * Stops the ticks and the rush job but leaves the texts and groups as they are, so the timer
     * keeps showing its last value. update() continues toward the same deadline.
     */
    fun pause() {
        countDownHandler?.removeCallbacksAndMessages(null)
        countDownJobRush?.cancel()
    }

    /**
     * Like pause, but also forgets the deadline, so a later update() starts nothing.
     */
    fun stop() {
        pause()
        deadline = 0L
    }

    /**
     * Restarts the tick chain toward the deadline of the last updateTimer, if it still lies ahead;
     * the first tick comes after one second, as in updateTimer.
     */
    fun update() {
        if (deadline <= System.currentTimeMillis()) return
        countDownHandler?.removeCallbacksAndMessages(null)
        if (countDownHandler == null) {
            countDownHandler = initHandler()
        }
        val message = Message.obtain()
        message.obj = System.currentTimeMillis()
        val bundle = Bundle()
        bundle.putLong("deadline", deadline)
        bundle.putInt("type", timerType)
        message.data = bundle
        countDownHandler?.sendMessageDelayed(message, 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upPKKillCountDownStatus(pkKillEvent: PKKillEvent) {
        isShowCriticalStrikeStr = !pkKillEvent.isVisible
        if (pkKillEvent.isVisible) {
            actvTipsRush.text = ""
            actvTipsRush.visibility = View.GONE
        }
    }

    /**
     * type:0-交流不显示，1-交流显示，2-pk暴击中
     */
    fun updateUI(seconds: Int = 0, type: Int = 0, rushTips: String?) {
        // Other type values are ignored. Type 2 with seconds <= 0 still shows the rush group but
        // starts no job.
        LogUtil.d("LivePKTimerView", "updateUI: seconds=$seconds type=$type rushTips=$rushTips")
        when (type) {
            0, 1 -> {
                groupPKRush.visibility = View.GONE
                pkTimerListener?.pkTimerRushBgVisibility(false)
                groupPK.visibility = View.VISIBLE
                updateTimer(seconds, type)
                // Communication mode reports 0 so the listener leaves its last-30-seconds state.
                if (type==1){
                    pkTimerListener?.pk30Seconds(0)
                }
            }
            2 -> {
                groupPK.visibility = View.GONE
                groupPKRush.visibility = View.VISIBLE
                // Saved so the tick callback can restore tips after suppression ends.
                this.rushTips=rushTips
                if (isShowCriticalStrikeStr) {
                    actvTipsRush.visibility = View.VISIBLE
                    actvTipsRush.text = Html.fromHtml(rushTips ?: "")
                }
                updateTimerRush(seconds)
                pkTimerListener?.pkTimerRushBgVisibility(true)
            }
            3 -> {
                // Type 3 ends the rush immediately, the same way the rush job's finish does.
                pkRushCountDownFinish()
            }
        }
    }
}
