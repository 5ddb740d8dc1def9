/*
 * Logs every activity lifecycle callback under one tag once it is registered with an Application.
 * Each message names the callback, the activity's localClassName and its hashCode, so separate
 * instances of the same activity can be told apart in the log; the class keeps no state and
 * changes nothing.
 */
package os.imlive.main.kt

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 生命周期监听
 */

class KtxLifeCycleCallBack : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Passed to logd for every message, so all lifecycle output can be filtered as one stream.
         */
        const val TAG: String = "LifeCycle"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // run only scopes the call; the message reads from the explicit activity parameter
        // throughout.
        activity.run {
            "onActivityCreated : ${activity.localClassName} [ ${activity.hashCode()} ]".logd(TAG)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        activity.run {
            "onActivityStarted : ${activity.localClassName} [ ${activity.hashCode()} ]".logd(TAG)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activity.run {
            "onActivityResumed : ${activity.localClassName} [ ${activity.hashCode()} ]".logd(TAG)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        activity.run {
            "onActivityPaused : ${activity.localClassName} [ ${activity.hashCode()} ]".logd(TAG)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activity.run {
            "onActivityStopped : ${activity.localClassName} [ ${activity.hashCode()} ]".logd(TAG)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        activity.run {
            "onActivitySaveInstanceState : ${activity.localClassName} [ ${activity.hashCode()} ]".logd(
                TAG
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activity.run {
            "onActivityDestroyed : ${activity.localClassName} [ ${activity.hashCode()} ]".logd(TAG)
        }
    }
}
