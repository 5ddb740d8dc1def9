// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.utils

import android.os.Build

object DeviceUtils {
    /** Cached result of the MIUI check done by the caller; valid once miuiChecked is true. */
    @JvmStatic
    var isMiui: Boolean = false

    @JvmStatic
    var miuiChecked: Boolean = false

    /** Meizu's Flyme names itself in the build display string. */
    @JvmStatic
    fun isFlyme(): Boolean = (Build.DISPLAY ?: "").contains("flyme", ignoreCase = true)
}
