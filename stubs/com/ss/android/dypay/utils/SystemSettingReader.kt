// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
// Reading another app's system settings needs the Douyin app's provider, which is not available:
// nothing is read.
package com.ss.android.dypay.utils

import android.content.Context

class SystemSettingReader private constructor() {

    /** The settings exposed for packageName, or null when none can be read (always, here). */
    fun readSettings(context: Context, packageName: String): Map<String, Any?>? = null

    companion object {
        private val INSTANCE = SystemSettingReader()

        @JvmStatic
        fun getInstance(): SystemSettingReader = INSTANCE
    }
}
