/*
 * Watches the local user's network quality reports and starts a repeating toast warning after five
 * bad or unknown uplink reports. A good report cancels the warning and resets the count, and
 * onDestroy does the same at teardown.
 */
package os.imlive.main.pusher.agora

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.Job
import os.imlive.main.R
import os.imlive.main.kt.getString
import os.imlive.main.kt.intervalMillisTask
import os.imlive.main.kt.toast

/**
 * 描述：监听本地网络状态，网络不佳时提示
 */
class NetworkRtcHandler : IRtcEngineEventHandler() {

    /**
     * Repeating warning task. At most one runs, since it is cancelled before being replaced and
     * again on reset.
     */
    private var intervalJob: Job? = null
    // 累加网络状态不佳的回调次数
    private var callBackCount = 0

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // 本地网络状态
        if (uid == 0) {
            // Good means known and below QUALITY_BAD, so QUALITY_UNKNOWN counts as bad.
            if (txQuality != Constants.QUALITY_UNKNOWN && txQuality < Constants.QUALITY_BAD) {
                // 网络状态良好重置计数器、倒计时任务
                onDestroy()
            } else {
                callBackCount++
            }
            // 网络状态连续5次不佳后开始定时提示
            if (callBackCount == 5) {
                // Runs only when the count equals exactly 5, so later bad reports neither restart
                // nor duplicate the warning.
                intervalJob?.cancel()
                intervalJob = 60_000L.intervalMillisTask {
                    toast(getString(R.string.live_the_network_condition_is_not_good))
                }
            }
            // Wraps the count back to 0 just before Int.MAX_VALUE so increments cannot overflow.
            if (callBackCount > Int.MAX_VALUE - 2) {
                callBackCount = 0
            }
        }
    }

    fun onDestroy() {
        callBackCount = 0
        intervalJob?.cancel()
        intervalJob = null
    }
}
