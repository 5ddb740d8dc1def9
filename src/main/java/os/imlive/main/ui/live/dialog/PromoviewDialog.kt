/*
 * Shows a promotional web page in a dialog that fills the screen, or a fixed width on tablets,
 * with a loading overlay, a back button and a script bridge. Building the dialog inflates the
 * layout and runs initView, which subscribes to EventBus, sets up the WebView, adds room info to
 * the url and starts loading. judgeShow then attaches the view to the window and shows it. Load
 * progress moves the overlay to Success unless a Failure was recorded, and the overlay's state
 * drives the WebView's visibility. Links are either handled as in-app commands, routed through
 * PageRouter or opened outside; dismiss destroys the WebView and notifies the callback and the
 * listener.
 */
package os.imlive.main.ui.live.dialog

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import java.lang.ref.WeakReference

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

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
import os.imlive.main.kt.appendRoomInfo
import os.imlive.main.kt.getResColor
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.js.JsAndroid
import os.imlive.main.util.immersionBar

/**
 * addQueue only changes how a closepromoview link is handled, and callback gets the final url
 * once, on the first dismiss.
 */
class PromoviewDialog(private val context: FragmentActivity, private var url: String?, private val addQueue: Boolean=true, var callback:PageRouter.RouterCallback?=null) :
    Dialog(context, R.style.CommonNoTitleDialogTheme) {

    private val logTag = "PromoviewDialog"

    var hostActivityRef: WeakReference<FragmentActivity>? = null
    /**
     * Inflated with no parent and attached to the window only in judgeShow; the lazy lookups below
     * search this view, so they work before the dialog is shown.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.promoview_layout, null)
    private val lFWebView: WebView by lazy { rootView.findViewById<WebView>(R.id.lFWebView) }
    private val acivBack: AppCompatImageView by lazy { rootView.findViewById<AppCompatImageView>(R.id.aciv_back) }
    private val loadingView: CommonLoadingView by lazy { rootView.findViewById<CommonLoadingView>(R.id.loading_view) }

    /**
     * Runs after the property initializers above it, so rootView already exists when initView
     * needs the views inside it.
     */
    init {
        hostActivityRef = WeakReference(context)
        initView()
    }
    private fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                LogUtil.logErrorTagged("PageRouter" + logTag, " newProgress =$newProgress")
                // The page is revealed at 70% instead of waiting for the load to finish; a
                // recorded Failure wins, so an error overlay is never replaced by a half-loaded
                // page.
                if (newProgress >= 70) {
                    LogUtil.logErrorTagged("PageRouter" + logTag,"onProgressChanged url = $url")
                    if (loadingView.state !is CommonLoadingView.Failure) {
                        loadingView.setLoadState(CommonLoadingView.Success)
                        lFWebView.visibility = View.VISIBLE
                    }
                }
                // The check on the flag limits this to the first progress report at 50 or more
                // while images are off; after that the flag is true and the branch is skipped.
                if (newProgress >= 50 && !view.settings.loadsImagesAutomatically) {
                    view.settings.loadsImagesAutomatically = true
                    view.settings.blockNetworkImage = false
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtil.logInfoTagged("PageRouter" + logTag, "onReceivedTitle: $title")
            }
        }

    }

        @SuppressLint("SetJavaScriptEnabled")
        private fun initView() {
            // The guard keeps a second registration from happening, since EventBus rejects
            // registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // 支持Javascript
            val webSettings: WebSettings = lFWebView.settings
            webSettings.javaScriptEnabled = true
            // 关闭缩放
            webSettings.builtInZoomControls = false
            webSettings.setSupportZoom(false)
            // hide zoom button
            webSettings.displayZoomControls = false
            webSettings.domStorageEnabled = true
            // 将图片调整到适合webview的大小
            webSettings.useWideViewPort = true
            // 设置WebView适应内容布局
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // 缩放至屏幕的大小
            webSettings.loadWithOverviewMode = true
            //数据库
            webSettings.databaseEnabled = true
            //缓存
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webSettings.allowContentAccess = true
            // Compatibility mode lets a secure page load some insecure content, such as images,
            // while still blocking the riskier kinds.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // 允许自动播放多媒体，不需要用户点击播放
            webSettings.mediaPlaybackRequiresUserGesture = false

            // js调用本地Android接口
            lFWebView.addJavascriptInterface(JsAndroid(context), "JsAndroid")

            lFWebView.setWebViewClient(object : WebViewClient() {
                // A second path to Success for pages that finish without ever reporting 70%
                // progress; a Failure is again left in place.
                override fun onPageFinished(view: WebView, url: String) {
                    if (loadingView.state !is CommonLoadingView.Failure) {
                        loadingView.setLoadState(CommonLoadingView.Success)
                    }
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    LogUtil.logErrorTagged("PageRouter" + logTag,
                            "onReceivedError error code = $errorCode, error msg = $description, failing url = $failingUrl"
                    )
                    if (description?.contains("ERR_CONNECTION") == true && failingUrl?.contains(url ?: "") == true) {
                        // 加载失败, 且失败的是主页面
                        loadingView.setLoadState(CommonLoadingView.Failure(Exception(description)))
                    }
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    super.onReceivedSslError(view, handler, error)
                    // The load is cancelled on any certificate error, so the page never goes past
                    // an invalid certificate.
                    handler.cancel()
                }

                @Deprecated("")
                override fun shouldOverrideUrlLoading(view: WebView, newUrl: String): Boolean {
                    LogUtil.logInfoTagged("PageRouter" + logTag, "shouldOverrideUrlLoading: newUrl=$newUrl")

                    if (newUrl.startsWith("popolive")) {
                        //添加scheme跳转
                        val url = newUrl.replace(Regex("popolive"), "http").toHttpUrlOrNull()
                        if (url ==null) return true
                        if ("close" == url.host) {     //如果是关闭
                            dismiss()
                        } else {
                            if ("clearcache" == url.host) {      //从webview中清除缓存
                                lFWebView.clearCache(true)
                                lFWebView.reload()
                            } else {
                                if ("reload" == url.host) {  //如果是刷新
                                    lFWebView.reload()
                                } else {
                                    // With addQueue false the dialog simply closes; otherwise the
                                    // original link, with its own scheme, goes to PageRouter.
                                    if ("closepromoview" == url.host) {
                                        // 不加入队列时直接关闭
                                        if (!addQueue) {
                                            dismiss()
                                        }else {
                                            PageRouter.jump(context, newUrl)
                                        }
                                    } else {
                                        // Any other host goes to PageRouter unchanged.
                                        PageRouter.jump(context, newUrl)
                                    }
                                }
                            }
                        }
                    } else if (!newUrl.startsWith("http") || !isSameHost(newUrl, this@PromoviewDialog.url)) {
                        // This branch runs for a non-http link, or for a link on a different host
                        // than the dialog's url; "https" also passes the http prefix test. If no
                        // app can open the link, the exception is caught and only printed.
                        try {
                            val intent =  Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = Uri.parse(newUrl)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A link on the same host stays inside this WebView.
                        view.loadUrl(newUrl)
                    }
                    // Returning true for every link means the WebView never navigates by itself;
                    // every load goes through the branches above.
                    return true
                }

                // The newer error callback only logs; only the older callback above can set
                // Failure.
                @TargetApi(Build.VERSION_CODES.M)
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    LogUtil.logErrorTagged("PageRouter" + logTag,
                            "onReceivedError error code = " + error.errorCode +
                                    ", error msg = " + error.description + ", url = " + request.url.path
                    )
                }
            })

            lFWebView.setWebChromeClient(getWebChromeClient())
            lFWebView.setDownloadListener(MyWebViewDownLoadListener())
            // The url is replaced before loading, so the host check, the main-page error match and
            // the callback all use the url with room info added.
            url = context.appendRoomInfo(url)
            lFWebView.setBackgroundColor(getResColor(R.color.black))

            // A null url loads an empty string.
            lFWebView.loadUrl(url?:"")
            LogUtil.logInfoTagged("PageRouter" + logTag, "url=$url")

            acivBack.setOnClickListener {
                dismiss()
            }

            // Both abandon and close dismiss the dialog; retry reloads the current page, which
            // keeps any Failure until the overlay changes its own state.
            loadingView.setOnLoadClickListener(object : CommonLoadingView.OnLoadClickListener {
                override fun abandon() {
                    dismiss()
                }

                override fun close() {
                    dismiss()
                }

                override fun retry() {
                    lFWebView.reload()
                }
            })

            // The WebView is visible only in the Success state; loading and failure hide it behind
            // the overlay.
            loadingView.setOnStateChangeListener(object : CommonLoadingView.OnLoadStateChangeListener {
                override fun onLoadStateChange(state: CommonLoadingView.LoadState) {
                    LogUtil.logInfoTagged("CommonLoadingView", "state=$state")
                    (if (state is CommonLoadingView.Success) View.VISIBLE else View.GONE).apply {
                        lFWebView.visibility = this
                    }

                }

            })

        }

        /**
         * Called on the main thread for every CommonEvent; a CLOSE_WEB event closes this dialog
         * unless its context is MainActivity.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun closeWeb(event: CommonEvent<*>) {
            if (event.type == EventType.CLOSE_WEB) {
            if (context !is MainActivity) {
                    dismiss()
                }
            }
        }



    /**
     * The window is dismissed first and then the WebView is destroyed. The callback is cleared
     * after its call, so a second dismiss won't notify it again, while the dismiss listener stays
     * set and is called each time.
     */
    override fun dismiss() {
        super.dismiss()
        lFWebView.stopLoading()
        lFWebView.settings.javaScriptEnabled = false
        lFWebView.removeAllViewsInLayout()
        lFWebView.removeAllViews()
        lFWebView.webChromeClient = null
        lFWebView.destroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        callback?.onFinish(url)
        callback=null
        this.promoviewDialogDismissListener?.onDismiss()
    }



    /**
     * Must be called to display the dialog, since the content view is set here and not in the
     * constructor. On tablets the width is dp_375 and the dialog sits at the end edge.
     */
    fun judgeShow() {
        window?.apply {
            setContentView(rootView)
            // 平板上限制对话框宽度
            if (DeviceUtil.isTablet(context)) {
                setLayout(context.resources.getDimensionPixelSize(R.dimen.dp_375), WindowManager.LayoutParams.MATCH_PARENT)
            } else {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
            var wl: WindowManager.LayoutParams = attributes
            wl.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            wl.alpha = 1f
            wl.windowAnimations = R.style.MyDialogAnimationTopBottom
            decorView.setPadding(0, 0, 0, 0)
            attributes = wl
            show()
            // Runs after show(), when the window exists.
            immersionBar()
        }
    }
    /**
     * Runs each time the dialog starts, and calls the page's refreshData function when it holds a
     * truthy value.
     */
    override fun onStart() {
        super.onStart()
        lFWebView.loadUrl("javascript:refreshData&&refreshData()")
    }


    /**
     * Downloads are handed to an outside app through ACTION_VIEW; if none can open the url, the
     * exception is dropped without a trace.
     */
    inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * JvmOverloads gives Java callers overloads that leave out addQueue and callback.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(context: FragmentActivity, url:String?, addQueue: Boolean=true, callback:PageRouter.RouterCallback?=null): PromoviewDialog {
            return PromoviewDialog(context, url, addQueue, callback)
        }
    }

    /**
     * Called as the last step of every dismiss.
     */
    private var promoviewDialogDismissListener: PromoviewDialogDismissListener? = null

    fun setDialogDismissListener(listener: PromoviewDialogDismissListener?) {
        this.promoviewDialogDismissListener = listener
    }

    interface PromoviewDialogDismissListener {
        fun onDismiss()
    }
}
