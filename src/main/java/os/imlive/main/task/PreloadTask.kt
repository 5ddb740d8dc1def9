/*
 * Runs on the main thread and offers two preload helpers. preloadWebView builds one process-wide
 * WebView and keeps it in the companion field. preloadShiply initialises JsPreloadManager when the
 * offline switch is on.
 */
package os.imlive.main.task

import android.annotation.SuppressLint
import android.content.Context
import com.umin.start.dispatcher.Task
import os.imlive.framework.manager.reshub.JsPreloadManager
import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.loge
import os.imlive.main.ui.widget.LollipopFixedWebView
import os.imlive.main.util.AppUtil

class PreloadTask : Task() {
    override fun runOnMainThread(): Boolean {
        return true
    }
    override fun run() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun preloadWebView(context: Context) {
        // The null check keeps a single WebView per process; if the constructor throws, the field
        // stays null and a later call tries again.
        if (sPreloadWebView == null) {
            try {
                // The application context is used so the static WebView does not hold on to the
                // caller's activity.
                sPreloadWebView = LollipopFixedWebView(context.applicationContext)
                val webSettings = sPreloadWebView?.settings
                webSettings?.javaScriptEnabled = true
                webSettings?.domStorageEnabled = true
                webSettings?.databaseEnabled = true
                // Loading about:blank makes the WebView start its engine now rather than at first
                // real use.
                sPreloadWebView?.loadUrl("about:blank")
            } catch (e: Throwable) {
                // The error is logged only when it has a message; a Throwable whose message is
                // null is dropped without a log.
                e.message?.let { loge(it, "preloadWebView") }
            }
        }
    }

    fun preloadShiply(){
        val offlineOpen = SwitchConfig.get().offlineOpen
        // Only the exact value 1 enables the preload; null or any other number skips it.
        if (offlineOpen != null && offlineOpen == 1){
            // The user ID is passed as a string, so a uid of 42 becomes "42".
            JsPreloadManager.init(FloatingApplication.getInstance(),AppUtil.getVersionName(FloatingApplication.getInstance()),UserManager.getInstance().myUid.toString())
            JsPreloadManager.getOrCreate().getFetchedRes("init")
        }
    }

    companion object {
        /**
         * Kept in the companion object, so every PreloadTask instance shares this one WebView.
         */
        private var sPreloadWebView: LollipopFixedWebView? = null
    }
}
