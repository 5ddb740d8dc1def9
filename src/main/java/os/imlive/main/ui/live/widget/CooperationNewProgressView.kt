/*
 * A progress widget shows a cooperation task's score as a fraction of a target score and runs a
 * per-second countdown. Score updates go through scoreChange, which drops out-of-order updates by
 * timestamp, into updateUIData. That method keeps the target and sets both the progress image's
 * end margin and the progress bar. Countdown calls go from countDownChange to startCountDown,
 * which posts a Message carrying a Bundle to a main-looper Handler. The Handler reposts itself
 * about once a second and reports each tick through setCountDownText to the optional listener, and
 * detaching from the window clears pending messages and the timestamp.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.DensityUtil

class CooperationNewProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvNowNum by lazy { findViewById<TextView>(R.id.tv_now_num) } // 实时完成数
    private val tvAllNum by lazy { findViewById<TextView>(R.id.tv_all_num) } // 完成总数

    private val svProgress by lazy { findViewById<AppCompatImageView>(R.id.svProgress) } //进度百分比
    private val svGift by lazy { findViewById<AppCompatImageView>(R.id.svGift) }   //礼物
    private val acivGift by lazy { findViewById<AppCompatImageView>(R.id.acivGift) }   //礼物
    private val svProgressIndicator by lazy { findViewById<AppCompatImageView>(R.id.svProgressIndicator) }   //进度条指示器

    private val tvWorkTitle by lazy { findViewById<TextView>(R.id.tv_work_title) } // 倒计时标题
    private val tvTime by lazy { findViewById<HTextView>(R.id.tv_time) } // 倒计时文字

    private val pbBar by lazy { findViewById<ProgressBar>(R.id.pb_Bar) } // 进度条

    /**
     * End margin of the progress image at zero progress: screen width minus 52 dp.
     */
    private val fireLength = DensityUtil.getScreenWidth() - 52.dp

    var giftShake = false
    private val mContext by lazy { context as BaseActivity }

    var countDownHandler: Handler? = null

    init {
        inflate(context, R.layout.kk_cooperation_progerss_view_new, this)
        initView()
    }

    private fun initView() {
        // This cast requires the inflated layout to place svProgress inside a RelativeLayout, or
        // construction throws ClassCastException.
        var layoutParams = svProgress.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginEnd = fireLength
        svProgress.layoutParams = layoutParams
        GlideLoader.loadWebpFrames(context, "file:///android_asset/bg_cooperate_progress.webp", svProgress)
        GlideLoader.loadWebpFrames(context, "file:///android_asset/icon_cooperate_indicator.webp", svProgressIndicator)
        GlideLoader.loadWebpFrames(context, "file:///android_asset/ic_new_cooperation_gift.webp", svGift)
        // giftShake is still false here, so the static acivGift shows and the animated svGift is
        // hidden.
        setGift(giftShake)  //显示礼物
        setToZero()  //进度为0
    }

    fun setToZero() {
        var layoutParams = svProgress.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginEnd = fireLength
        svProgress.layoutParams = layoutParams
        pbBar.progress = 0
    }

    /**
     * True shows the animated svGift and false shows the static acivGift; the choice is kept in
     * giftShake so updateIvGiftVisibility can restore it.
     */
    fun setGift(evoke: Boolean) {
        giftShake = evoke
        if (evoke) {
            svGift.visibility = View.VISIBLE
            acivGift.visibility = View.GONE
        } else {
            acivGift.visibility = View.VISIBLE
            svGift.visibility = View.GONE
        }
    }

    /**
     * Newest update time accepted by scoreChange; 0 means no ordering yet.
     */
    private var timestamp: Long = 0

    private var mTaskScore: Long = 0
    /**
     * A taskScore of 0 or less keeps the earlier target, so callers may send only the score once
     * the target is known; until some positive target arrives nothing is drawn.
     */
    fun updateUIData(score: Long, taskScore: Long = 0) {
        if (taskScore > 0) {
            mTaskScore = taskScore
        }
        if (mTaskScore == 0L) return

        // Example: with fireLength 1000 px, score 30 and target 120, the fraction 0.25 gives end
        // margin 750 and progress 25. Scores above the target clamp to 1, giving margin 0 and
        // progress 100.
        var progressScore: Float = score.toFloat() / mTaskScore
        if (progressScore > 1) progressScore = 1f
        val layoutParams = svProgress.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginEnd = (fireLength - (fireLength * progressScore)).toInt()
        svProgress.layoutParams = layoutParams
        pbBar.progress = (progressScore * 100).toInt()

        tvNowNum.text = "$score" // 实时完成数
        tvAllNum.text = "$mTaskScore" // 总需完成数
    }

    fun scoreChange(score: Long, taskScore: Long = 0, time: Long = 0) {
        // A time of 0 or less resets ordering and always applies; a positive time applies only if
        // strictly newer than the last accepted one, so equal or older updates are dropped.
        if (time <= 0) {
            timestamp = 0
            updateUIData(score, taskScore)
            return
        }
        if (time > timestamp) {
            timestamp = time
            updateUIData(score, taskScore)
        }
    }

    fun updateIvGiftVisibility(visibility: Int) {
        // Any value other than GONE, INVISIBLE included, shows one of the two gift views as chosen
        // by giftShake.
        if (visibility == View.GONE) {
            svGift.visibility = View.GONE
            acivGift.visibility = View.GONE
        } else {
            if (giftShake) {
                svGift.visibility = View.VISIBLE
                acivGift.visibility = View.GONE
            } else {
                acivGift.visibility = View.VISIBLE
                svGift.visibility = View.GONE
            }
        }
    }

    // 倒计时文字显示内容 和 文字提示一起变化
    private fun setCountDownText(info: String?, time: Int, isResult: Boolean = false) {
        // Result mode prefixes the settlement label to the whole seconds.
        tvTime.text = when(isResult) {
            true -> String.format("结算 %ds", time)
            else -> String.format("%ds", time)
        }
        tvWorkTitle.text = info
        countDownTimeListener?.onChange(time, isResult)
    }

    fun countDownChange(info: String?, time: Long, isResult: Boolean = false) {
        // The time text is written even for 0 or less, but only a positive time updates the title
        // and starts a countdown; 0 or less stops a running one.
        tvTime.text = when(isResult) {
            true -> String.format("结算 %ds", time)
            else -> String.format("%ds", time)
        }
        if (time <= 0) {
            // Stops a running countdown and tells the listener it ended, as its last tick would.
            countDownHandler?.removeCallbacksAndMessages(null)
            countDownTimeListener?.onChange(0, isResult)
            return
        }
        tvWorkTitle.text = info
        startCountDown(info, time, isResult)
    }

    private fun startCountDown(info: String?, endTime: Long, isRslt: Boolean = false) {
        // Pending ticks are cleared first, so a new countdown replaces a running one instead of
        // running alongside it.
        countDownHandler?.removeCallbacksAndMessages(null)
        if (endTime > 0) {
            val startTime = System.currentTimeMillis()
            // time is in seconds with one extra second added, so time 10 gives a deadline 11000 ms
            // after start; the first tick fires after 1 s.
            val deadline: Long = (endTime + 1) * 1000 + startTime

            // 启动倒计时
            if (null == countDownHandler) {
                countDownHandler = initHandler()
            }
            val message = Message.obtain()
            // obj holds the time of the previous tick, which the handler uses to correct drift.
            message.obj = startTime
            val bundle = Bundle()
            bundle.putLong("deadline", deadline)
            bundle.putString("countDownTitle", info)
            bundle.putBoolean("isResult", isRslt) //是结算的标记
            message.data = bundle

            countDownHandler?.sendMessageDelayed(message, 1 * 1000)
        }
    }

    /**
     * Before the deadline, a tick reposts a copy of itself with obj set to now, waiting 2000 minus
     * the ms since the last tick, or the remaining ms when under a second. Trace: start 0,
     * deadline 11000; a tick at 1000 waits 1000 and shows 10000/1000 = 10, and the tick at 11000
     * shows 0.
     */
    fun initHandler(): Handler {
        return object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val startTime = msg.obj as Long
                val currentTime: Long = System.currentTimeMillis()
                val deadLine = msg.data.getLong("deadline")
                val info = msg.data.getString("countDownTitle")
                if (currentTime < deadLine) {
                    val message = Message.obtain()
                    // copyFrom carries the Bundle, so the deadline, title and result flag reach
                    // every later tick.
                    message.copyFrom(msg)
                    message.obj = currentTime
                    var repeatTime: Long
                    var countDownTime: Long = deadLine - currentTime
                    if (countDownTime < 1 * 1000) {
                        repeatTime = countDownTime
                    } else {
                        repeatTime = 1 * 1000 - (currentTime - startTime) + 1 * 1000
                    }
                    sendMessageDelayed(message, repeatTime)
                    var isResult = msg.data.getBoolean("isResult")
                    setCountDownText(info, countDownTime.toInt() / 1000, isResult)
                } else {
                    setCountDownText(info, 0, msg.data.getBoolean("isResult"))
                }
            }
        }
    }

    /**
     * Dropping the handler makes the next startCountDown build a new one; resetting timestamp lets
     * any next scoreChange apply.
     */
    fun destroy() {
        countDownHandler?.removeCallbacksAndMessages(null)
        countDownHandler = null
        timestamp = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * Receives each tick's whole seconds and result flag, including the final 0.
     */
    var countDownTimeListener: OnCountDownTimeListener? = null

    interface OnCountDownTimeListener {
        fun onChange(time: Int, isResult: Boolean)
    }
}
