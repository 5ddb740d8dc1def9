// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
// Holds the pay requests fetched so far. The fetch needs the Douyin Pay service, which is not
// available here, so it reports failure and nothing is ever stored: create() answers null.
package com.ss.android.dypay.base.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ss.android.dypay.base.log.Logger2

class PayRequestManager private constructor() {

    private val requests = HashMap<String, PayRequest>()

    /** The stored request for this merchant and app, or null. */
    @Synchronized
    fun create(merchantId: String?, appId: String?): PayRequest? = requests[key(merchantId, appId)]

    /** Reports false on the main thread: there is no pay service to fetch from. */
    fun fetch(context: Context, params: PayRequestParams, forceRefresh: Boolean, callback: ((Boolean) -> Unit)?) {
        Logger2.e(message = "pay request fetch unavailable for merchant=${params.merchantId}")
        Handler(Looper.getMainLooper()).post { callback?.invoke(false) }
    }

    private fun key(merchantId: String?, appId: String?) = "$merchantId/$appId"

    companion object {
        private val INSTANCE = PayRequestManager()

        @JvmStatic
        fun getInstance(): PayRequestManager = INSTANCE
    }
}
