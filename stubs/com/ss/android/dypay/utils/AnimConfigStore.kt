// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.utils

/** Optional overrides of the SDK's activity transition animations (anim resource ids by key). */
object AnimConfigStore {
    @JvmStatic
    var animConfig: MutableMap<String, Any?>? = null
}
