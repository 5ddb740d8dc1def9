// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.base.request

/** Parameters of a pay-request fetch. */
open class PayRequestParams(
    val merchantId: String? = null,
    val appId: String? = null,
    val payInfo: String? = null
)
