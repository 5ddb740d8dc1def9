// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
// Tells which Douyin app flavour is installed and could take a payment.
package com.ss.android.dypay.utils

import android.content.Context
import android.content.pm.PackageManager

class AppStatusManager private constructor() {

    /** In this order: ordinal 0, 1 and 2 name the three app flavours. */
    enum class AppStatusType(val packageName: String?) {
        AWEME("com.ss.android.ugc.aweme"),
        AWEME_LITE("com.ss.android.ugc.aweme.lite"),
        HOTSOON("com.ss.android.ugc.live"),
        NOT_INSTALLED(null)
    }

    /**
     * The flavour named by channelKey when it is installed, otherwise the first installed flavour,
     * otherwise NOT_INSTALLED.
     */
    fun resolve(context: Context, channelKey: String?): AppStatusType {
        val wanted = AppStatusType.values().firstOrNull {
            it.packageName != null && (it.name.equals(channelKey, true) || it.packageName == channelKey)
        }
        if (wanted != null && isInstalled(context, wanted.packageName!!)) {
            return wanted
        }
        return AppStatusType.values().firstOrNull { it.packageName != null && isInstalled(context, it.packageName) }
            ?: AppStatusType.NOT_INSTALLED
    }

    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private val INSTANCE = AppStatusManager()

        @JvmStatic
        fun getInstance(): AppStatusManager = INSTANCE
    }
}
