// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.base.log

import android.util.Log

object Logger2 {
    private const val TAG = "DyPay"

    @JvmStatic
    @JvmOverloads
    fun e(tag: String = TAG, message: String, tr: Throwable? = null) {
        Log.e(tag, message, tr)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String = TAG, message: String) {
        Log.i(tag, message)
    }
}
