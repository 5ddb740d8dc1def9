// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
// Drives the payment entrance screen. Here it can only report: starting the Douyin app for a
// payment is not available, so start attempts end in an error message.
package com.ss.android.dypay.activity.entrance

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.widget.Toast
import com.ss.android.dypay.base.log.Logger2
import com.ss.android.dypay.utils.AppStatusManager
import org.json.JSONObject
import java.lang.ref.WeakReference

class PayEntrancePresenter(val view: EntranceView, private val payInfo: PayInfoProvider) {

    /** The screen the presenter drives. */
    interface EntranceView {
        val entranceActivity: Activity
    }

    /** Activity monitor installed while an external app is being started. */
    class MonitorHolder(
        val viewRef: WeakReference<EntranceView>?,
        val activityMonitor: Instrumentation.ActivityMonitor?
    ) {
        var instrumentation: Instrumentation? = null
    }

    var monitorHolder: MonitorHolder? = null

    /** Last system settings read for the target app, if any. */
    var systemSettings: Map<String, Any?>? = null

    val appStatus: AppStatusManager.AppStatusType
        get() = payInfo.getAppStatus()

    /** Logs one SDK event with its parameter objects (nothing is uploaded). */
    fun reportEvent(event: String, extra: JSONObject?, params: JSONObject?, data: JSONObject?) {
        Logger2.i(message = "event=$event extra=$extra params=$params data=$data")
    }

    /** Shows the error to the user and logs it. */
    fun showErrorMessage(code: String, message: String) {
        Logger2.e(message = "pay error code=$code message=$message")
        val activity = view.entranceActivity
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    }

    /** A retry cannot start the Douyin app either: reported as a system error. */
    fun retryStartActivity(option: PayPresenter.LoginOption) {
        reportEvent("start_activity_retry", null, JSONObject().put("trigger", option.value), null)
        showErrorMessage("2", "Douyin Pay is not available")
    }

    fun startActivityWithIntent(intent: Intent) {
        ActivityUtils.safeStartActivity(view.entranceActivity, intent, onFailure = { msg ->
            showErrorMessage("2", msg)
        })
    }
}
