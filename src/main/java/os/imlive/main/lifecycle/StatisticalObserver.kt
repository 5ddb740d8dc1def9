/*
 * Tracks how long the app stays in the foreground and, for youth-mode users, calls a registered
 * callback once the accumulated time reaches 40 minutes. Pause adds the time since the last reset
 * to _count; resume restarts the clock and, from the main or splash screen, schedules the callback
 * on a main-thread handler for the remaining time. When it fires, the callback gets the count, and
 * the clock and count restart. stop clears the count, clock and pending callback.
 */
package os.imlive.main.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.SplashActivity

object StatisticalObserver : LifecycleObserver {
    private var _count: Long = 0
    var isYouth: Boolean = false // 是否是青少年
    var predicate: ((Long) -> Unit)? = null
    private var time: Long = 0
    private val UTIL_HANDLER: Handler = Handler(Looper.getMainLooper())
    val TAG: String = "StatisticalObserver"
    val Duration: Long = 2400000 // 40分钟
    val count: Long
        get() = this._count

    fun register(p: (Long) -> Unit) = p.let { predicate = it }
    fun unregister() {
        predicate = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppBackgrounded() {
        FloatingApplication.getInstance().isFrontGround = false
        // time is 0 only before the first resume or after stop, when no interval is running.
        if (time != 0L) _count += System.currentTimeMillis() - time
        LogUtil.logInfoTagged(TAG, "进后台 已使用时长:${_count}")
        // Dropping the pending callback keeps background time from triggering it.
        UTIL_HANDLER.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(CommonEvent(EventType.AppBackground, true))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppForegrounded() {
        FloatingApplication.getInstance().isFrontGround = true
        reset(isFront = true)
        LogUtil.logInfoTagged(TAG, "进前台 $time")
        EventBus.getDefault().post(CommonEvent(EventType.AppBackground, false))
    }

    fun reset(isFront: Boolean = false) {
        this.time = System.currentTimeMillis()
        val activity = FloatingApplication.getInstance().activity
        // Called with isFront false, it schedules regardless of the current activity.
        if (activity is MainActivity || activity is SplashActivity || !isFront) postWhenYouth()
    }

    private fun postWhenYouth() {
        isYouth = UserInfoSharedPreferences.getAppInfoBoolean(null, UserInfoSharedPreferences.IS_YOUTH, false)
        if (isYouth) UTIL_HANDLER.run {
            removeCallbacksAndMessages(null)
            postDelayed({
                predicate?.invoke(_count)
                time = System.currentTimeMillis()
                _count = 0
            }, Duration - _count)
        }
    }

    fun stop() {
        _count = 0
        time = 0
        UTIL_HANDLER.removeCallbacksAndMessages(null)
    }
}
