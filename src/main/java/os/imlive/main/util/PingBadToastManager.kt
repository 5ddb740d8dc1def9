/*
 * Repeatedly passes two hosts to Ping with a shared listener, and runs a callback (by default a
 * toast) at most once a minute while results look bad. onStart resets all state, stores the
 * callback and starts a 10-second loop. Each result sets the shared pingBad flag, then either
 * starts the one-minute callback job or cancels it. onDestroy stops both jobs and drops the
 * callback. The single instance is created lazily under a lock.
 */
package os.imlive.main.util

import com.stealthcopter.networktools.Ping
import com.stealthcopter.networktools.ping.PingResult
import com.stealthcopter.networktools.ping.PingStats
import kotlinx.coroutines.Job
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.kt.getString
import os.imlive.main.kt.intervalMillisTask
import os.imlive.main.kt.toast

/**
 * PingBadToastManager 弹toast
 */
class PingBadToastManager private constructor() {

    private val logTag = PingBadToastManager::class.java.simpleName

    /**
     * A result.b() value of 200.0 or more counts as bad.
     */
    private val pingLimit = 200.0 // 最小判断的ping值

    private var pingIntervalJob: Job? = null
    private var toastIntervalJob: Job? = null
    private var pingBad = false
    /**
     * Stops a second callback job from being started while one exists. It is reset whenever that
     * job is cancelled.
     */
    private var toastIntervalJobCreated = false
    private var callback: (() -> Unit)? = null

    private val pingListener = object : Ping.PingListener {
        override fun onError(e: Exception?) {
            LogUtil.logErrorTagged(logTag, "onError: e=${e?.toString() ?: "null"}")
            pingBad = false
            toastIntervalJobCancelNull()
        }

        override fun onFinished(stats: PingStats?) {
        }

        override fun onResult(result: PingResult?) {
            LogUtil.logInfoTagged(logTag, "onResult: pingResult=${result?.toString() ?: "null"}")
            // A null result gives false. Both hosts report to this listener, so the flag reflects
            // whichever result arrived last.
            pingBad = result?.a()?.isNotEmpty() == true
                    || (result != null && result.b() >= pingLimit)
            if (!pingBad) {
                toastIntervalJobCancelNull()
                return
            }
            if (!toastIntervalJobCreated) {
                // Double-checked under the listener's lock so that concurrent results start only
                // one job.
                synchronized(this) {
                    if (!toastIntervalJobCreated && callback != null) {
                        toastIntervalJobCreated = true
                        toastIntervalJob?.cancel()
                        toastIntervalJob = 60_000L.intervalMillisTask {
                            // Rechecked on every tick, so the callback fires only while the latest
                            // result is still bad.
                            if (pingBad) {
                                callback?.invoke()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun toastIntervalJobCancelNull() {
        synchronized(pingListener) {
            toastIntervalJob?.cancel()
            toastIntervalJob = null
            toastIntervalJobCreated = false
        }
    }

    fun onDestroy() {
        pingIntervalJob?.cancel()
        pingIntervalJob = null
        callback = null
        toastIntervalJobCancelNull()
        pingBad = false
    }

    @JvmOverloads
    fun onStart(callback: () -> Unit = { toast(getString(R.string.ping_bad_tips)) }) {
        // Resetting first lets onStart be called again without leaving an old loop or callback
        // running.
        onDestroy()
        this.callback = callback
        pingIntervalJob?.cancel()
        pingIntervalJob = 10_000L.intervalMillisTask {
            Ping.j(RequestConfig.BASE_DOMAIN).o(1000).p(1).h(pingListener)
            Ping.j("agora-play.example").o(1000).p(1).h(pingListener)
            // After a round that is not bad, any leftover callback job is cleared.
            if (!pingBad) {
                toastIntervalJobCancelNull()
            }
        }
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PingBadToastManager() }
        val instance get() = instanceLazy.value
        @JvmName("instance") fun getInstance() = instance
    }
}
