/*
 * Wraps WebView with fixed settings and its own chrome and view clients, and relays page events to
 * one optional HWebViewListener. Titles, main-frame load errors, completed loads and file-chooser
 * requests go to the listener, and every link navigation loads inside this same view. Callers load
 * pages through openUrl or openLocalPath and run script through callJs. The view tears itself down
 * when it is detached from the window.
 */
package os.imlive.framework.view.shape.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import os.imlive.framework.ext.isContextGone
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.shape.widget.web.LineIndicator

@SuppressLint("SetJavaScriptEnabled")
open class HWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    /**
     * Single receiver for page events; every call through it is null-safe, so events are dropped
     * when none is set.
     */
    var mListener: HWebViewListener? = null

    private var webIndicator: LineIndicator? = null

    init {
        // Settings and clients are applied only outside the layout editor preview.
        if (!isInEditMode) {
            // 0 is fully transparent, so whatever is behind the view shows through until the page
            // paints its own background.
            setBackgroundColor(0)
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                // Every load fetches from the network instead of the cache.
                setCacheMode(WebSettings.LOAD_NO_CACHE)
                domStorageEnabled = true
                setSupportZoom(false)
                allowFileAccess = true
                mediaPlaybackRequiresUserGesture = false
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    webIndicator?.setProgress(progress)
                    super.onProgressChanged(view, progress)
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    mListener?.onReceivedTitle(title)
                }

                // Returning true tells WebView the request is handled here, so the listener has to
                // pass a result or null to the callback.
                override fun onShowFileChooser(
                    view: WebView?,
                    callback: ValueCallback<Array<Uri>>?,
                    params: FileChooserParams?,
                ): Boolean {
                    mListener?.onShowFileChooser(callback)
                    return true
                }

            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // onPageFinished can fire for partial loads, so the listener is notified only
                    // when progress reports 100.
                    if (view?.progress == 100) {
                        mListener?.onPageFinished()
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    LogUtil.logErrorTagged("webView onReceivedError", "${error?.errorCode}, ${error?.description}")
                    // Failures of subresources such as images or scripts are only logged; the
                    // listener hears only about the page itself.
                    if (request?.isForMainFrame == true)
                        mListener?.onError(view, request, error)

                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError?,
                ) {
                    LogUtil.logErrorTagged("webView onReceivedSslError", "${error?.primaryError}, ${error?.url}")
                    // After logging, the default handling of the certificate error applies.
                    super.onReceivedSslError(view, handler, error)
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    LogUtil.logInfoWithTag("webView shouldOverrideUrlLoading", "url: $url")
                    // A remote page may only navigate to other http or https addresses.
                    if (isWebScheme(view.url) && !isWebScheme(url)) return true
                    view.loadUrl(url)
                    return true
                }
            }
        }
    }

    private fun isWebScheme(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme } ?: return false
        return scheme.equals("http", true) || scheme.equals("https", true)
    }

    private fun animLoad() {
        ValueAnimator.ofInt(0, 94).apply {
            duration = 2000
            addUpdateListener {
                webIndicator?.setProgressNoAnim(it.animatedValue as Int)
            }
            start()
        }
    }

    /**
     * Runs the script by loading it as a javascript: URL, so no result comes back; nothing happens
     * when isContextGone reports the context gone.
     */
    fun callJs(funBlockStr: String) {
        if (context.isContextGone) return
        LogUtil.logInfoWithTag("webView callJs: ", funBlockStr)
        try {
            loadUrl("javascript:$funBlockStr")
        } catch (e: Throwable) {
        }
    }

    override fun onDetachedFromWindow() {
        // Blanks the page and clears history before detaching, then destroys the view, so this
        // instance cannot be reattached and reused.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        clearHistory()
        super.onDetachedFromWindow()
        destroy()
    }

    fun openLocalPath(path: String) {
        openUrl("file://$path")
    }

    fun openUrl(url: String) {
        LogUtil.logInfoWithCaller( "webView open url: $url")
        loadUrl(url)
    }

    /**
     * onError receives the raw WebView error arguments, and onShowFileChooser must complete the
     * callback because the chrome client has already claimed the request.
     */
    interface HWebViewListener {
        fun onError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        )

        fun onPageFinished()
        fun onReceivedTitle(title: String?)
        fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?)
    }
}
