/*
 * A layout that shows an info area above the gift bar for the selected gift: an embedded web page,
 * a lucky-gift description, or a separate intro for interaction gifts, plus a banner carousel and
 * a VIP discount entry. updateWebViewAndIntro decides which of these is visible. loadWebView
 * records the loaded URL, and shouldOverrideUrlLoading compares links against it to decide whether
 * a link stays in the web view, goes through PageRouter, or opens in another app. The caller
 * should set giftBannerInfoList and interactIntroPage before updating, register a
 * SendGiftDialogAction so clicks can dismiss the dialog, and call onDestroy to release the
 * WebView.
 */
package os.imlive.main.ui.live.view

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.isSameHost
import os.imlive.main.data.model.Gift
import os.imlive.main.data.model.GiftBannerInfo
import os.imlive.main.kt.appendRoomInfo
import os.imlive.main.kt.notNull
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.js.JsAndroid
import os.imlive.main.ui.live.widget.banner.BannerView
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.ui.widget.LollipopFixedWebView
import os.imlive.main.util.VipResourceUtils
import os.imlive.main.vm.GiftViewModel

/**
 * The context must be a FragmentActivity, because fragmentActivity casts it on first use and any
 * other context fails there with a ClassCastException.
 */
class GiftBarAboveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Called after the VIP entry or the interaction intro is tapped so the hosting dialog closes;
     * when it is null, nothing is dismissed.
     */
    private var sendGiftDialogAction: SendGiftDialogAction? = null
    /**
     * These lazy lookups resolve on first access, which is after init has inflated the layout; a
     * missing id gives null, and every use skips it through ?.
     */
    private val llGiftBarAbove by lazy<LinearLayoutCompat?> { findViewById(R.id.llGiftBarAbove) }
    private val lfWebView by lazy<LollipopFixedWebView?> { findViewById(R.id.lfWebView) }

    //vip中心入口
    private val acivVipDiscount by lazy<AppCompatImageView?> { findViewById(R.id.acivVipDiscount) }

    private val gpGiftIntro by lazy<Group?> { findViewById(R.id.gpGiftIntro) }
    private val actvGiftName by lazy<AppCompatTextView?> { findViewById(R.id.actvGiftName) }
    private val actvGiftIntro by lazy<AppCompatTextView?> { findViewById(R.id.actvGiftIntro) }

    //占vip入口的控件
    private val spaceBtVipDiscount by lazy<Space?> { findViewById(R.id.spaceBtVipDiscount) }

    private val gpInteractionGiftIntro by lazy<Group?> { findViewById(R.id.gpInteractionGiftIntro) }
    private val vInteractionGiftIntroBg by lazy<TextView?> { findViewById(R.id.vInteractionGiftIntroBg) }
    private val ivGiftImg by lazy<ImageView?> { findViewById(R.id.ivGiftImg) }
    private val tvGiftIntro by lazy<TextView?> { findViewById(R.id.tvGiftIntro) }
    private val tvGoH5GiftIntro by lazy<TextView?> { findViewById(R.id.tvGoH5GiftIntro) }

    private val pager by lazy<BannerView?> { findViewById(R.id.pager) }

    private val APP_CACHE_DIRNAME = "/webcache"
    /**
     * Read by updateBanner on each updateWebViewAndIntro call; null or empty hides the pager.
     */
    var giftBannerInfoList: List<GiftBannerInfo>? = null

    private val logTag = "PageRouter" + GiftBarAboveView::class.java.simpleName

    private val fragmentActivity by lazy { context as FragmentActivity }

    /**
     * Scoped to the activity, so this view shares one GiftViewModel instance with anything else in
     * that activity that asks for it.
     */
    private val giftViewModel by lazy { ViewModelProvider(fragmentActivity)[GiftViewModel::class.java] }

    /**
     * Tapping a banner routes its bannerPageUrl through PageRouter.
     */
    private val bannerAdapter by lazy {
        BannerAdapter(fragmentActivity) {
            PageRouter.jump(fragmentActivity, it.bannerPageUrl)
        }
    }

    /**
     * inflate must run before initView, because initView reads the lazy view lookups, which need
     * the inflated children.
     */
    init {
        inflate(context, R.layout.layout_gift_bar_above, this)
        initView()
    }

    /**
     * The page PageRouter opens when the interaction-gift intro background is tapped.
     */
    var interactIntroPage: String? = ""

    /** The page the app opened in lfWebView; links to other hosts open outside the app. */
    private var webUrl = ""

    private fun initView() {
        acivVipDiscount?.setOnClickListener {
            context.startActivity(Intent(context, VipActivity::class.java))
            sendGiftDialogAction?.dialogDismiss()
        }
        lfWebView?.apply {
            settings?.apply {
                javaScriptEnabled = true //开启js
                builtInZoomControls = false
                setSupportZoom(false)
                displayZoomControls = false
                domStorageEnabled = true
                useWideViewPort = true //将图片调整到适合webview的大小
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                databaseEnabled = true
                fragmentActivity.filesDir.absolutePath
                // The web view serves a cached copy whenever one exists, even a stale one, and
                // uses the network only otherwise.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                allowContentAccess = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            // A transparent background lets the dialog behind show through the web page.
            setBackgroundColor(Color.TRANSPARENT)
            background?.alpha = 0

            // Exposes JsAndroid to page scripts under the global name "JsAndroid".
            addJavascriptInterface(JsAndroid(fragmentActivity), "JsAndroid") //应用程序注册js代码
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    LogUtil.logErrorTagged(
                        logTag,
                        "onReceivedError error code = $errorCode, error msg = $description, failing url = $failingUrl"
                    )
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    LogUtil.logErrorTagged(
                        logTag,
                        "onReceivedHttpError error code = ${errorResponse?.statusCode ?: 0}, url = ${request?.url?.path.orEmpty()}"
                    )
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    super.onReceivedSslError(view, handler, error)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    newUrl: String
                ): Boolean {
                    LogUtil.logInfoTagged(logTag, "shouldOverrideUrlLoading newUrl=$newUrl")
                    if (newUrl.contains("popolive")) {
                        val httpUrl = newUrl.replace("popolive".toRegex(), "http").toHttpUrlOrNull()
                            ?: return true
                        if ("close" == httpUrl.host) {
                            lfWebView?.visibility = View.GONE

                        } else if ("clearcache" == httpUrl.host) {
                            this@apply.clearCache(true)
                            this@apply.reload()
                        } else if ("reload" == httpUrl.host) {
                            this@apply.reload()
                        } else {
                            PageRouter.jump(fragmentActivity, newUrl)
                        }
                    } else if (!newUrl.contains("http") || !isSameHost(newUrl, webUrl)) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(newUrl)
                            fragmentActivity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {

                        view.loadUrl(newUrl)
                    }
                    // Returning true for every URL means the WebView never navigates on its own;
                    // same-host pages load only through the explicit loadUrl above.
                    return true
                }

                // The request-based error overload, used from API 23 on; it only logs.
                @TargetApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)

                    LogUtil.logErrorTagged(
                        logTag,
                        "onReceivedError error code = ${error?.errorCode ?: 0}, error msg = ${error?.description ?: ""}, url = ${request?.url?.path ?: ""}"
                    )
                }
            }
            // Downloads are handed to an external ACTION_VIEW handler instead of being saved by
            // the WebView.
            setDownloadListener { url, _, _, _, _ ->
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    fragmentActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // clickNoRepeat guards against repeated taps opening the intro page more than once.
        vInteractionGiftIntroBg?.clickNoRepeat {
            PageRouter.jump(
                fragmentActivity, interactIntroPage
            )
            sendGiftDialogAction?.dialogDismiss()
        }

    }

    /**
     * appendRoomInfo adds room details to the URL first. webUrl is updated before loading so the
     * same-host check uses this page. After the load starts, refreshWebViewData asks the page to
     * refresh.
     */
    private fun loadWebView(originalUrl: String) {
        val url = fragmentActivity.appendRoomInfo(originalUrl)
        webUrl = url
        LogUtil.logInfoTagged(
            logTag, "loadWebView originalUrl=$originalUrl \n url=$url"
        )
        lfWebView?.apply {
            visibility = View.VISIBLE
            loadUrl(url)
        }
        refreshWebViewData()
    }

    /**
     * Visibility follows the current giftBannerInfoList. Callers may hide the pager again
     * afterwards, as the interaction and web-page branches do.
     */
    private fun updateBanner() {
        pager?.apply {
            visibility = if (giftBannerInfoList.isNullOrEmpty()) View.GONE else View.VISIBLE
            setAdapter(bannerAdapter)
            bannerAdapter.setList(giftBannerInfoList)
            setRoundCorners(14f)
        }
    }

    /**
     * Uses the view tree's lifecycle owner when attached, else the activity. A successful result
     * with a non-empty URL loads that image into the VIP entry; any other result falls back to the
     * user's VIP level.
     */
    fun refreshVipDiscount(targetUid: Long) {
        giftViewModel.getVipDiscountUrl().observe(
            this.findViewTreeLifecycleOwner() ?: fragmentActivity
        ) {
            if (it.succeed() && !it.data?.url.isNullOrEmpty()) {
                ImageLoader.loadNoPlace(
                    fragmentActivity, it.data?.url, acivVipDiscount, R.drawable.bg_live_btn_vip_unbound
                )
            } else {
                requestUserVipDiscount(targetUid)
            }
        }
    }

    /**
     * vipLevel becomes "none" when the request fails, data is null, or userBase is null;
     * VipResourceUtils maps the level to the entry's background resource.
     */
    private fun requestUserVipDiscount(targetUid: Long) {
        giftViewModel.fetchUserVip(targetUid)
            .observe(this.findViewTreeLifecycleOwner() ?: fragmentActivity) {
                acivVipDiscount?.let { imageView ->
                    val vipLevel = if (it.succeed() && it.data != null) {
                        if (it.data?.userBase != null) it.data?.userBase?.vipLevel else "none"
                    } else
                        "none"
                    imageView.setImageResource(VipResourceUtils.getVipChargeGuideBgResId(vipLevel))
                }
            }
    }

    /**
     * Runs the page's refreshData() script function through a javascript: URL in the current web
     * view.
     */
    fun refreshWebViewData() {
        lfWebView?.loadUrl("javascript:refreshData()")
    }

    fun setSendGiftDialogAction(sendGiftDialogAction: SendGiftDialogAction?) {
        this.sendGiftDialogAction = sendGiftDialogAction
    }

    /**
     * Hides and destroys the WebView and swallows any Throwable; the web view must not be used
     * after this call.
     */
    fun onDestroy() {
        try {
            lfWebView?.apply {
                settings.builtInZoomControls = true
                visibility = View.GONE
                destroy()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The order of checks decides the display. A null gift hides the web view and intro. An
     * interaction gift shows only its own intro. A non-empty giftBarUrl shows the web page.
     * Otherwise a lucky-gift description shows the intro group, and with none of these both are
     * hidden.
     */
    fun updateWebViewAndIntro(gift: Gift?) {
        // Resets the spacer on every call, so a previous web-page gift that hid it does not leave
        // it hidden.
        spaceBtVipDiscount?.visibility = VISIBLE
        gift.notNull({
            llGiftBarAbove?.visibility = VISIBLE
            gpGiftIntro?.visibility = GONE
            gpInteractionGiftIntro?.visibility = GONE

            // Runs before the branches, so each branch can override the pager visibility it sets.
            updateBanner()
            if (it.isInteractionGift) {
                //互动礼物单独样式
                pager?.visibility = GONE
                llGiftBarAbove?.visibility = GONE
                gpInteractionGiftIntro?.visibility = VISIBLE

                GlideLoader.loadLiveImage(fragmentActivity, it.iconUrl, ivGiftImg)

                tvGiftIntro?.text = it.interactionText
            } else {

                if (it.giftBarUrl.isNullOrEmpty().not()) {
                    loadWebView(it.giftBarUrl)
                    gpGiftIntro?.visibility = GONE
                    // The web page takes the spacer's and banner's room, so both are hidden.
                    spaceBtVipDiscount?.visibility = GONE
                    pager?.visibility = GONE
                } else if (it.bagLuckGiftDescribe.isNullOrEmpty().not() || it.luckGiftDescribe.isNullOrEmpty().not()) {
                    gpGiftIntro?.visibility = VISIBLE

                    actvGiftName?.text = it.name
                    // luckGiftDescribe takes priority; if it is empty and bagLuckGiftDescribe is
                    // "X", the intro shows "X".
                    actvGiftIntro?.text =
                        if (it.luckGiftDescribe.isNullOrEmpty()) it.bagLuckGiftDescribe else it.luckGiftDescribe
                    lfWebView?.visibility = GONE
                } else {
                    lfWebView?.visibility = GONE
                    gpGiftIntro?.visibility = GONE
                }
            }
        }, {
            lfWebView?.visibility = GONE
            gpGiftIntro?.visibility = GONE
        })
    }

    /**
     * Binds each banner image with a placeholder and forwards taps on the whole item to click,
     * with repeat taps filtered out.
     */
    class BannerAdapter(val fragmentActivity: FragmentActivity, val click: (GiftBannerInfo) -> Unit) :
        BaseQuickAdapter<GiftBannerInfo, BaseViewHolder>(R.layout.layout_gift_banner_item) {


        override fun convert(holder: BaseViewHolder, item: GiftBannerInfo) {
            GlideLoader.loadWithPlaceholder(
                fragmentActivity, item.bannerImgUrl, holder.getView<ImageView>(R.id.gift_banner_item_iv_img), R.mipmap.pic_place_45
            )
            holder.itemView.clickNoRepeat {
                click.invoke(item)
            }
        }
    }

    /**
     * Implemented by the dialog hosting this view so taps here can close it.
     */
    interface SendGiftDialogAction {

        fun dialogDismiss()
    }
}
