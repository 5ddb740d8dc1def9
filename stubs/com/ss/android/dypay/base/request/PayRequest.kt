// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.base.request

/** A pay request resolved for one merchant/app pair. */
class PayRequest(val merchantId: String?, val appId: String?, val details: Details?) {
    /** channelKey names the Douyin app flavour that should take the payment. */
    class Details(val channelKey: String?)
}
