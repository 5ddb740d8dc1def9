/*
 * Receives a result code, then reports a monitor_start_callback event with that code and the login
 * option's trigger value. On API level 34 and above it also reads the monitor and entrance
 * activity from the presenter's monitorHolder. It gets the activity's Instrumentation by
 * reflectively reading mInstrumentation, caches it in the holder, and removes the monitor from it.
 */
package com.ss.android.dypay.activity.entrance

import android.app.Activity
import android.app.Instrumentation
import android.os.Build
import org.json.JSONObject

internal class MonitorStartCallback(
    private val presenter: PayEntrancePresenter,
    private val loginOption: PayPresenter.LoginOption
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        val codeJson = JSONObject()
        try {
            codeJson.put("code", code)
        } catch (_: Exception) {
        }
        val triggerJson = JSONObject()
        try {
            triggerJson.put("trigger", loginOption.value)
        } catch (_: Exception) {
        }
        presenter.reportEvent("monitor_start_callback", null, codeJson, triggerJson)
        // On Android 14+ the activity monitor is removed from the activity's instrumentation.
        if (Build.VERSION.SDK_INT >= 34) {
            val holder = presenter.monitorHolder
            if (holder != null) {
                val activity = holder.viewRef?.get()?.entranceActivity
                val monitor = holder.activityMonitor
                if (activity != null && monitor != null) {
                    // A failed reflective read caches null, so removeMonitor is skipped this time
                    // and the lookup is retried on the next invocation.
                    if (holder.instrumentation == null) {
                        var instrumentation: Instrumentation? = null
                        try {
                            val declaredField = Activity::class.java.getDeclaredField("mInstrumentation")
                            declaredField.isAccessible = true
                            instrumentation = declaredField.get(activity) as? Instrumentation
                        } catch (_: Throwable) {
                        }
                        holder.instrumentation = instrumentation
                    }
                    holder.instrumentation?.removeMonitor(monitor)
                }
            }
        }
    }
}
