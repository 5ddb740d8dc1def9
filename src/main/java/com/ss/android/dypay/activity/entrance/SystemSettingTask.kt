/*
 * Reads the system settings for a package chosen from the presenter's appStatus and stores the
 * result on the presenter. It then reports every entry as a system_setting_detect event. A null
 * result skips both the storing and the report.
 */
package com.ss.android.dypay.activity.entrance

import com.ss.android.dypay.utils.SystemSettingReader
import org.json.JSONObject

internal class SystemSettingTask(private val presenter: PayEntrancePresenter) : Runnable {
    override fun run() {
        try {
            val status = presenter.appStatus
            // Ordinals 0, 1 and 2 each select their own package, and any other ordinal falls back
            // to the same package as 0.
            val packageName = when (status.ordinal) {
                0 -> "com.ss.android.ugc.aweme"
                1 -> "com.ss.android.ugc.aweme.lite"
                2 -> "com.ss.android.ugc.live"
                else -> "com.ss.android.ugc.aweme"
            }
            val readResult = SystemSettingReader.getInstance().readSettings(
                presenter.view.entranceActivity,
                packageName
            )
            if (readResult != null) {
                presenter.systemSettings = readResult
                val settingsJson = JSONObject()
                for (entry in readResult.entries) {
                    // Entries with a null key are skipped. A value that put rejects, such as a
                    // non-finite number, drops only that entry.
                    val key = entry.key as String?
                    val value = entry.value
                    if (key != null) {
                        try {
                            settingsJson.put(key, value)
                        } catch (_: Exception) {
                        }
                    }
                }
                presenter.reportEvent("system_setting_detect", null, null, settingsJson)
            }
        } catch (throwable: Throwable) {
            // Failures while detecting system settings are ignored.
        }
    }
}
