// Stand-in for PrivacySentry (not served here): only the members this app calls (obfuscated
// names kept as the app calls them).
package com.yl.lib.sentry.hook.util

object PrivacyProxyUtil {
    object Util {
        /** Notes one privacy-sensitive call (key, description); nothing is recorded here. */
        fun b(key: String, desc: String) {
        }
    }
}
