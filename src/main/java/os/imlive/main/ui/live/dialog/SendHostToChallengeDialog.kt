/*
 * Shows a web page inside a dialog docked to the end edge of the screen, with a loading view that
 * covers the WebView until the page counts as loaded or failed. Construction inflates the layout,
 * configures the WebView and starts loading the URL with room info appended. judgeShow then sizes,
 * positions and shows the window. While attached, the dialog listens on the default EventBus, so
 * events can run page JavaScript, report a timeout or close it. popolive links are handled in the
 * app, same-host http links stay in the WebView and others go to an ACTION_VIEW intent; dismiss
 * tears the WebView down and reports the url to the callback.
 */
package os.imlive.main.ui.live.dialog

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.web.CommonLoadingView
import os.imlive.main.R
import os.imlive.main.kt.isSameHost
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.WebLoadTimeOutEvent
import os.imlive.main.data.model.event.WebSwishActionEvent
import os.imlive.main.kt.appendRoomInfo
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.js.JsAndroid
import os.imlive.main.ui.widget.LollipopFixedWebView
import os.imlive.main.util.immersionBar

/**
 * The url is mutable: initView rewrites it with room info and judgeShow replaces it, and its
 * current value is what link routing, error matching and onFinish use. The callback is cleared
 * after its first onFinish.
 */
class SendHostToChallengeDialog(private val context: FragmentActivity, private var url: String, var callback: PageRouter.RouterCallback?) :
        Dialog(context, R.style.common_style_DialogTheme) {
    companion object {
        const val TAG = "SendHostToChallengeDialog"
        private const val APP_CACHE_DIRNAME = "/webcache"
    }

    /**
     * Inflated eagerly at construction so the lazy views below can be found in it during init;
     * judgeShow later sets it as the window content.
     */
    var view: View = LayoutInflater.from(context).inflate(R.layout.web_dialog_layout, null)
    val webView by lazy {
        view.findViewById<LollipopFixedWebView>(R.id.content)
    }
    val ll by lazy {
        view.findViewById<LinearLayout>(R.id.ll)
    }


    val loadingView by lazy {
        view.findViewById<CommonLoadingView>(R.id.load_view)
    }

    /**
     * Runs after the view property above is initialised, so page loading starts at construction,
     * before the dialog is shown.
     */
    init {
        initView()
    }

    private fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                LogUtil.e(TAG, " newProgress =$newProgress")
                if (newProgress >= 70) {
                    LogUtil.e(TAG, "onProgressChanged url = $url")
                    // A Failure set by an error or timeout is kept, so later progress callbacks do
                    // not hide an error already shown.
                    if (loadingView.state !is CommonLoadingView.Failure) {
                        loadingView.setLoadState(CommonLoadingView.Success)
                        webView.visibility = View.VISIBLE
                    }
                }

                // initWidget starts with images off so text arrives first; from 50% progress
                // images are enabled, and the check makes this happen only once per WebView.
                if (view.settings.loadsImagesAutomatically.not() && newProgress >= 50) {
                    // 开启图片加载
                    view.settings.loadsImagesAutomatically = true
                    view.settings.blockNetworkImage = false
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtil.i("SendHostToChallengeDialog", "onReceivedTitle: $title")
            }
        }
    }

    /**
     * initWidget must run before loadUrl so the first load already uses these settings and
     * clients.
     */
    private fun initView() {
        LogUtil.i("JsPreloadManager", "checkUpdate initView end: ${System.currentTimeMillis()}")
        webView.setBackgroundColor(ContextCompat.getColor(context,R.color.compat_transparent)); // 设置背景色
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY) //滚动条消失
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isScrollbarFadingEnabled = true
        //web的纵向scrollbar 显示或者不显示
        webView.isVerticalScrollBarEnabled = false
        initWidget()
        // The rewritten url is the one isSameHost and onReceivedError compare against later.
        url = context.appendRoomInfo(url)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.background?.alpha = 0
        // Retry reloads the current page, while close and abandon both end the dialog.
        loadingView.setOnLoadClickListener(object : CommonLoadingView.OnLoadClickListener {
            override fun retry() {
                webView.reload()
            }

            override fun close() {
                this@SendHostToChallengeDialog.dismiss()
            }

            override fun abandon() {
                this@SendHostToChallengeDialog.dismiss()
            }
        })
        // Keeps visibility tied to the load state: only Success shows the WebView, and any other
        // state hides it.
        loadingView.setOnStateChangeListener(object : CommonLoadingView.OnLoadStateChangeListener {
            override fun onLoadStateChange(state: CommonLoadingView.LoadState) {
                LogUtil.i("CommonLoadingView", "state=$state")
                //加载成功 移除加载视图，显示webview
                webView.visibility = if (state is CommonLoadingView.Success) View.VISIBLE else View.GONE
            }
        })
        webView.loadUrl(url)
        LogUtil.i("PageRouter", "SendHostToChallengeDialog url=$url")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWidget() {
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true // 是否支持 JAVASCRIPT
        webSettings.builtInZoomControls = false // 是否使用WEBVIEW内置缩放机制
        webSettings.setSupportZoom(false) // 是否支持缩放
        webSettings.displayZoomControls = false // 是否显示缩放按钮
        webSettings.domStorageEnabled = true

        //自适应屏幕 start
        webSettings.useWideViewPort = true
        // Overwritten below by TEXT_AUTOSIZING, which is the layout algorithm that takes effect.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        webSettings.loadWithOverviewMode = true
        //自适应屏幕 end

        webSettings.databaseEnabled = true         //开启数据库缓存功能
        // Every load goes to the network rather than the HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH) // 设置渲染优先级 (LOW, NORMAL, HIGH)
        // Paired with blockNetworkImage below; both are undone once progress or page finish turns
        // images back on.
        webSettings.loadsImagesAutomatically = false // 图片自适应加载
        webSettings.blockNetworkImage = true // 是否阻止网络图像
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.offscreenPreRaster = true
        webSettings.blockNetworkLoads = false // 是否阻止网络请求
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        webSettings.allowContentAccess = true // 是否可访问Content Provider的资源
        webSettings.allowFileAccess = true // 是否可访问本地文件
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.saveFormData = true

        // Page scripts reach JsAndroid through the global name "JsAndroid".
        webView.addJavascriptInterface(JsAndroid(context), "JsAndroid")
        webView.webChromeClient = getWebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                LogUtil.i("JsPreloadManager", "checkUpdate onPageFinished end: ${System.currentTimeMillis()}")
                LogUtil.e(TAG, "onPageFinished url = $url")
                // Fallback for pages that finish without a progress callback at or above 50, so
                // images still get enabled.
                if (view.settings.loadsImagesAutomatically.not()) {
                    // 开启图片加载
                    view.settings.loadsImagesAutomatically = true
                    view.settings.blockNetworkImage = false
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtil.i(TAG, "onPageStarted url = $url")
            }

            // This overload only logs, and only the path of the failing request; it never changes
            // the load state.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                val errorCode = error.errorCode
                val errorMsg = error.description
                val failingUrl = request.url.path
                LogUtil.e(TAG, "onReceivedError error code = $errorCode, error msg = $errorMsg, url = $failingUrl")

            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                LogUtil.e(TAG, "onReceivedError error code = $errorCode, error msg = $description, failing url = $failingUrl, curr url = $url")
                if (description != null && description.contains("ERR_CONNECTION") && failingUrl != null && failingUrl.contains(url)) {
                    loadingView.setLoadState(CommonLoadingView.Failure(Exception(description)))
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // Any certificate error cancels the request instead of proceeding.
                handler.cancel()
            }

            // Every branch returns true, so the WebView never follows a link by itself; same-host
            // pages are loaded explicitly with loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
                Log.d("PageRouter", "Dialog url=$urlString")
                //拦截URL Scheme
                if (urlString.startsWith("popolive")) {
                    val newUrl = "popolive".toRegex().replace(urlString, "http")
                    val httpUrl = newUrl.toHttpUrlOrNull() ?: return true
                    if ("close" == httpUrl.host) {
                        this@SendHostToChallengeDialog.dismiss()
                    } else if ("clearcache" == httpUrl.host) {
                        webView.clearCache(true)
                        webView.reload()
                    } else if ("reload" == httpUrl.host) {
                        webView.reload()
                    } else {
                        // Hosts other than close, clearcache and reload are passed to PageRouter
                        // using the original popolive string.
                        PageRouter.jump(context, urlString)
                    }
                    return true
                }
                return if (urlString.startsWith("http") && isSameHost(urlString, url)) {
                    view.loadUrl(urlString)
                    true
                } else {
                    // If no activity can open the link, the exception is printed and the link is
                    // still consumed.
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(urlString)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun WebSwishAction(event: WebSwishActionEvent) {
        when (event.type) {
            // 刷新数据
            "refresh" -> {
                webView.loadUrl("javascript:refreshData&&refreshData()")
            }
            // 换人
            "swish" -> {
                webView.loadUrl("javascript:getUserList()")
            }
            // 权限失效
            "permission" -> {
                webView.loadUrl("javascript:refreshData()")
            }
        }
    }

    /**
     * 关闭H5页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeWeb(event: CommonEvent<*>) {
        // Closes only when the host activity is not MainActivity, so CLOSE_WEB has no effect on
        // dialogs opened there.
        if (event.type == EventType.CLOSE_WEB && context !is MainActivity) {
            dismiss()
        }
    }

    /**
     * Loading stops and the clients are detached before destroy. The dialog leaves the EventBus so
     * no event reaches a destroyed WebView, and onFinish gets the url value current at this point.
     */
    override fun dismiss() {
        super.dismiss()
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.removeAllViewsInLayout()
        webView.removeAllViews()
        webView.webChromeClient = null
        webView.destroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        callback?.onFinish(url)
        // Clearing the callback means a later dismiss call does not call onFinish a second time.
        callback = null
    }

    fun judgeShow(pkId: String) {
        // Replaces url without reloading, so the page already loading keeps showing, but later
        // same-host checks, error matching and onFinish use pkId.
        url = pkId
        val window = window
        // Without a window nothing is shown and the dialog stays hidden.
        if (window != null) {
            window.setContentView(view)
            //设置窗口宽度为充满全屏
            if (DeviceUtil.isTablet(context)) {
                // Tablets get a fixed-width panel at full height, while phones fill the whole
                // screen; in both cases gravity keeps the panel at the end edge.
                val width = context.resources.getDimensionPixelSize(R.dimen.web_dialog_width);
                window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            //获得窗口属性
            val attributes = window.attributes
            //窗口的重心，再右边垂直居中
            attributes.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            attributes.alpha = 1.0f     //设置窗口透明度
            //窗口入场出场动画
            attributes.windowAnimations = R.style.web_dialog_anim
            //消除向下的阴影
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = attributes;
            show()
            //设计为透明后 状态栏字体颜色
            immersionBar()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadTimeOut(event: WebLoadTimeOutEvent?) {
        // Marks the load as failed; through the state listener this hides the WebView, and
        // progress callbacks no longer switch it to Success.
        loadingView.setLoadState(CommonLoadingView.Failure(Exception("加载超时")))
    }

    override fun onStart() {
        super.onStart()
        // Each time the dialog starts, the page's refreshData runs if the page defines it.
        webView.loadUrl("javascript:refreshData&&refreshData()")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard avoids registering twice; unregistering happens both on detach and in dismiss,
        // each with its own guard.
        if (EventBus.getDefault().isRegistered(this@SendHostToChallengeDialog).not()) {
            EventBus.getDefault().register(this@SendHostToChallengeDialog)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
