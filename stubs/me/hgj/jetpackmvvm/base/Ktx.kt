// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
// The app calls KtxKt.a() (from Kotlin too, so KtxKt is a real object here) for the
// application context.
package me.hgj.jetpackmvvm.base

import android.annotation.SuppressLint
import android.app.Application

object Ktx {
    /** Set by the app if it wants to; otherwise looked up from the running process. */
    @JvmStatic
    var app: Application? = null
}

object KtxKt {
    /** The application of this process. */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    @JvmStatic
    fun a(): Application {
        Ktx.app?.let { return it }
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null) as? Application ?: throw IllegalStateException("no Application yet")
        Ktx.app = app
        return app
    }
}
