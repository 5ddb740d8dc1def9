// Stand-in for PrivacySentry (not served here): only the members this app calls (obfuscated
// names kept as the app calls them). It keeps the builder and whether the user has accepted the
// privacy policy; no call is watched and no report file is written.
package com.yl.lib.sentry.hook

import android.app.Application

object PrivacySentry {
    object Privacy {
        /** The instance, as Java callers reach it (`PrivacySentry.Privacy.f`). */
        @JvmField
        val f: Privacy = this

        @Volatile
        private var builder: PrivacySentryBuilder? = null

        @Volatile
        private var application: Application? = null

        @Volatile
        private var privacyAccepted = false

        /** Starts with the application and builder. */
        fun f(application: Application, builder: PrivacySentryBuilder) {
            this.application = application
            this.builder = builder
        }

        /** Records that the user has accepted the privacy policy. */
        fun j() {
            privacyAccepted = true
        }

        /** Whether the user has accepted the privacy policy. */
        fun b(): Boolean = privacyAccepted

        /** The builder given to [f], or null before it. */
        fun c(): PrivacySentryBuilder? = builder
    }
}
