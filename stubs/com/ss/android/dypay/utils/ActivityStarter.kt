// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.utils

object ActivityStarter {
    interface ActivityStartListener {
        fun onStartActivitySuccess()

        fun onStartActivityFailed(failMsg: String)

        fun onStartActivityRetry()
    }
}
