/*
 * Shows a countdown in a text view, writing the string returned by a caller-supplied formatter
 * about once per second. startCountdownTime records an absolute end time on the elapsed-realtime
 * clock and starts a CountDownTimer. Each tick of that timer recomputes the remaining time from
 * the end time instead of using the timer's own value. startCountdownTimeWithAutoCorrect adds a
 * repeating runnable that periodically replaces the timer with a new one for the time still left.
 * cancelCountdownJob is the shared teardown for stop, finish, detach and restart, so it must leave
 * no timer or pending runnable behind.
 */
package os.imlive.framework.view.shape.widget

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import os.imlive.framework.ext.isContextGone

class HCountdownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : HTextView(context, attrs, defStyleAttr) {

    /**
     * The running timer, null when no countdown is active; every start path cancels the old one
     * first, so two never run at once.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * End moment on SystemClock.elapsedRealtime, which keeps counting through deep sleep and
     * ignores wall-clock changes, so remaining time stays correct even when the timer falls
     * behind.
     */
    internal var endAtRealtime = 0L
    /**
     * Last computed remaining milliseconds, set to zero on finish; for example it is 10000 at
     * start, then about 9000 after the first tick.
     */
    internal var mCountdownTime: Long = 0L
    /**
     * Kept so the correction path, which has no formatter parameter, renders with the same format
     * the countdown was started with.
     */
    internal var tickBlockRef: ((Long) -> String)? = null

    // 自动校正相关属性
    private var autoCorrectEnabled = false
    /**
     * Only the auto-correct start method uses this, and it overwrites the value with its own
     * argument.
     */
    private var autoCorrectIntervalMs = 30000L // 默认30秒校正一次
    /**
     * Re-posts itself after each correction, so it runs every interval until cancelCountdownJob
     * clears the flag; the flag check lets an already-dequeued run stop itself.
     */
    private val autoCorrectRunnable = object : Runnable {
        override fun run() {
            if (autoCorrectEnabled) {
                Log.d(TAG, "autoCorrectRunnable: 执行自动校正")
                restartTimerForRemaining()
                postDelayed(this, autoCorrectIntervalMs)
                Log.d(TAG, "autoCorrectRunnable: 已安排下次校正，间隔=${autoCorrectIntervalMs}ms")
            } else {
                Log.d(TAG, "autoCorrectRunnable: 自动校正已禁用，停止执行")
            }
        }
    }

    companion object {
        private const val TAG = "HCountdownTextView"
    }

    /**
     * 取消倒计时任务并清理资源
     */
    internal fun cancelCountdownJob() {
        Log.d(TAG, "cancelCountdownJob: 取消倒计时任务")
        countDownTimer?.cancel()
        countDownTimer = null
        // 同时停止自动校正
        autoCorrectEnabled = false
        // Removing the posted runnable as well as clearing the flag keeps a queued correction from
        // rebuilding a timer after a stop.
        removeCallbacks(autoCorrectRunnable)
        Log.d(TAG, "cancelCountdownJob: 倒计时任务已清理，自动校正已禁用")
    }

    /**
     * 校正剩余时间
     */
    private fun restartTimerForRemaining() {
        val now = SystemClock.elapsedRealtime()
        // Clamped at zero, so a countdown already overdue, for instance after the device slept
        // past the end, takes the finish branch instead of creating a timer with a negative
        // length.
        val remaining = (endAtRealtime - now).coerceAtLeast(0)
        Log.d(TAG, "restartTimerForRemaining: 校正倒计时，剩余时间=${remaining}ms")

        if (remaining <= 0) {
            // 直接走一次 finish 路径
            Log.d(TAG, "restartTimerForRemaining: 剩余时间为0，直接结束倒计时")
            mCountdownTime = 0
            if (!context.isContextGone) {
                // With no stored formatter the current text stays as it is.
                text = tickBlockRef?.invoke(0) ?: text
                Log.d(TAG, "restartTimerForRemaining: 更新UI显示倒计时结束")
            } else {
                Log.w(TAG, "restartTimerForRemaining: Context已销毁，跳过UI更新")
            }
            // This teardown also turns auto-correct off, so when the runnable re-posts itself
            // right after this call, its next run sees the flag false and stops.
            cancelCountdownJob()
            return
        }

        // 先停旧 Timer，再用 remaining 重新创建 Timer
        countDownTimer?.cancel()
        Log.d(TAG, "restartTimerForRemaining: 重启定时器，新的倒计时时长=${remaining}ms")

        // Only feeds the tick-interval log line below.
        var curr = SystemClock.elapsedRealtime()
        // Built from the remaining time rather than the original length, so it ends near
        // endAtRealtime; for example an end of 60000 and a now of 35000 give a 25000 ms timer
        // ticking each second.
        countDownTimer = object : CountDownTimer(remaining, 1000) {
            override fun onFinish() {
                Log.d(TAG, "onFinish(校正): 校正后的倒计时结束")
                mCountdownTime = 0L
                if (!context.isContextGone) {
                    text = tickBlockRef?.invoke(0) ?: text.toString()
                    Log.d(TAG, "onFinish(校正): 更新UI显示倒计时结束")
                } else {
                    Log.w(TAG, "onFinish(校正): Context已销毁，跳过UI更新")
                }
                cancelCountdownJob()
            }

            override fun onTick(millisUntilFinished: Long) {
                // ✅ 校正：endAtRealtime - 现在时
                val now = SystemClock.elapsedRealtime()
                // Same end-time recomputation as the main timer, so the shown value does not
                // depend on when this timer was created.
                val remainingNow = (endAtRealtime - now).coerceAtLeast(0)
                mCountdownTime = remainingNow

                if (!context.isContextGone) {
                    text = tickBlockRef?.invoke(remainingNow) ?: text.toString()
                    Log.v(
                        TAG,
                        "onTick(校正): 精确剩余时间=${remainingNow}ms, 间隔=${SystemClock.elapsedRealtime() - curr}ms"
                    )
                    curr = SystemClock.elapsedRealtime()
                } else {
                    Log.w(TAG, "onTick(校正): Context已销毁，跳过UI更新")
                }
            }
        }.apply { start() }
    }

    override fun onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow: View从窗口分离，清理倒计时资源")
        super.onDetachedFromWindow()
        // Stops the timer and any pending correction once the view leaves the window, so no
        // callback writes to a detached view; reattaching does not resume the countdown.
        cancelCountdownJob()
    }

    /**
     * The parameter shadows the field of the same name, which is why the callbacks reach the field
     * through this@HCountdownTextView. The default formatter returns the current text, so the
     * display does not change unless a formatter is passed.
     */
    fun startCountdownTime(mCountdownTime: Long, tickBlock: (Long) -> String = { text.toString() }) {
        Log.d(
            TAG,
            "startCountdownTime: 开始倒计时，时长=${mCountdownTime}ms (${mCountdownTime / 1000}秒)"
        )

        // 先清理旧任务
        cancelCountdownJob()

        // 记录总时长与结束时间（用于校正）
        this.mCountdownTime = mCountdownTime
        // tickBlock 是外部传入的计时格式化函数
        tickBlockRef = tickBlock
        // For example, a clock of 100000 and a 60000 ms countdown give an end of 160000, and every
        // tick subtracts the current clock from it.
        endAtRealtime = SystemClock.elapsedRealtime() + mCountdownTime

        Log.d(
            TAG,
            "startCountdownTime: 设置结束时间戳=$endAtRealtime, 当前时间戳=${SystemClock.elapsedRealtime()}"
        )

        var curr = SystemClock.elapsedRealtime()

        // A length of zero or less makes CountDownTimer call onFinish at once without ticking, so
        // the text comes from tickBlock(0).
        countDownTimer = object : CountDownTimer(mCountdownTime, 1000) {
            override fun onFinish() {
                Log.d(TAG, "onFinish: 倒计时结束")
                this@HCountdownTextView.mCountdownTime = 0
                if (!context.isContextGone) {
                    this@HCountdownTextView.text = tickBlock(0)
                    Log.d(TAG, "onFinish: 更新UI显示倒计时结束")
                } else {
                    Log.w(TAG, "onFinish: Context已销毁，跳过UI更新")
                }
                // Finishing also tears down auto-correct, so a finished countdown leaves nothing
                // scheduled.
                cancelCountdownJob()
            }

            // millisUntilFinished is ignored because the timer's own schedule can slip; for
            // example, with an end of 160000 a tick at 131020 shows 28980.
            override fun onTick(millisUntilFinished: Long) {
                // 按结束时间重算，避免漂移
                val remaining =
                    (this@HCountdownTextView.endAtRealtime - SystemClock.elapsedRealtime()).coerceAtLeast(
                        0L
                    )
                this@HCountdownTextView.mCountdownTime = remaining

                if (!context.isContextGone) {
                    this@HCountdownTextView.text = tickBlock(remaining)
                    Log.v(
                        TAG,
                        "onTick: 剩余时间=${remaining}ms, 间隔=${SystemClock.elapsedRealtime() - curr}ms"
                    )
                    curr = SystemClock.elapsedRealtime()
                } else {
                    Log.w(TAG, "onTick: Context已销毁，跳过UI更新")
                }
            }
        }.apply { start() }
    }

    /**
     * 开始倒计时（带自动校正功能）
     * @param countdownTime 倒计时时长（毫秒）
     * @param autoCorrectIntervalMs 自动校正间隔（毫秒），默认30秒
     * @param tickBlock 时间格式化回调
     */
    fun startCountdownTimeWithAutoCorrect(
        countdownTime: Long,
        autoCorrectIntervalMs: Long = 30000L,
        tickBlock: (Long) -> String = { text.toString() },
    ) {
        Log.d(
            TAG,
            "startCountdownTimeWithAutoCorrect: 开始带自动校正的倒计时，时长=${countdownTime}ms, 校正间隔=${autoCorrectIntervalMs}ms"
        )
        // 先启动普通倒计时
        startCountdownTime(countdownTime, tickBlock)
        // 设置自动校正
        this.autoCorrectIntervalMs = autoCorrectIntervalMs
        autoCorrectEnabled = true
        // Removed before posting, so repeated calls never leave two correction loops queued.
        removeCallbacks(autoCorrectRunnable)
        postDelayed(autoCorrectRunnable, autoCorrectIntervalMs)
        Log.d(
            TAG,
            "startCountdownTimeWithAutoCorrect: 自动校正已启用，下次校正时间=${autoCorrectIntervalMs}ms后"
        )
    }

    fun stopCountdownTime() {
        Log.d(TAG, "stopCountdownTime: 手动停止倒计时")
        // Same teardown as detach; the text keeps whatever it last showed.
        cancelCountdownJob()
    }
}
