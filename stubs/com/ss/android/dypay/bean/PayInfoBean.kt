// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.bean

/** The merchant and app the pay info belongs to. */
open class PayInfoBean(
    var merchantId: String? = null,
    var appId: String? = null
)
