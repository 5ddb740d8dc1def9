/*
 * A slide-in tool panel for a live, voice or union room: it hosts a WebView page and turns the
 * page's tool taps into native actions. On construction it binds its views, adds the user's uid,
 * token, a room-specific id and the app version to the page URL, and loads it. Taps reach
 * handlePageRouterClick, which either calls the host's MoreOnClickListener directly or first runs
 * a LiveViewModel request whose LiveData result drives the listener, a purchase dialog or a toast.
 * Native state goes back to the page through javascript: URLs. Setting GONE tears the panel down
 * for good: the WebView is destroyed, the view is detached and the activity reference is dropped.
 */
package os.imlive.main.ui.live.dialog

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import kotlin.jvm.JvmField

import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.CuteFaceResourceList
import os.imlive.main.data.model.FaceEffectListInfo
import os.imlive.main.data.model.User
import os.imlive.main.data.model.WishListInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserRepo
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraDataManager
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.util.ProcessControl
import os.imlive.main.ui.widget.RoundLolliWebView
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AppUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.LiveViewModel

/**
 * Built in code rather than from XML. The type and the id arguments decide which extra query
 * parameter goes into the page URL.
 */
class AnchorUserMoreWebLayout constructor(fragmentActivity: FragmentActivity, private var url: String, private var anchorUid: Long = 0, private var mUnRoomId: Long = 0, private var unLiveId: Long = 0, private var type: Type = Type.LIVE, private var isFlash: Boolean = false, private var isFront: Boolean = false, private var isMirror: Boolean = false) : FrameLayout(fragmentActivity) {

    /**
     * Also serves as the prefix for the "chrome" and "PageRouter" log tags below.
     */
    val TAG = "MoreWebLayout"

    private var mIsRoom = false
    private var mIsPK = false
    private var mIsVoice = false
    /**
     * Created lazily and shared by the face-effect and wish-list purchase prompts, so only one
     * such dialog exists per panel.
     */
    private var commDialog: CommDialog? = null
    private var mLiveViewModel: LiveViewModel? = null
    /**
     * Nullable copy of the constructor activity. It is cleared when the panel is hidden, after
     * which every fragmentActivity?.let block, intent launch and LiveData observation here does
     * nothing.
     */
    private var fragmentActivity: FragmentActivity? = fragmentActivity
    /**
     * The host's receiver for tool actions. While it is null, most tool taps have no visible
     * effect.
     */
    private var moreOnClickListener: MoreOnClickListener? = null

    private var cover: String? = null

    /**
     * Callbacks through which the panel asks its host to perform camera, effect, sharing,
     * wish-list and similar actions.
     */
    interface MoreOnClickListener {
        fun beautyClick()
        fun flashClick(flashClick: Boolean)
        fun closeEffectClick()
        fun faceEffectClick(faceEffectUrl: List<FaceEffectListInfo.FaceEffectInfo>)
        fun cameraClick()
        fun lianMaiClick()
        fun shareClick()
        fun wishListClick(wishList: WishListInfo.WishListSetList?)
        fun taskClick()
        fun giftEffectClick(giftEffect: Int)
        fun mountClick(mount: Int)
        fun netControlClick()
        fun fontClick()
        fun liveFramesClick(resourceList: List<CuteFaceResourceList>)
        fun mirrorClick()
    }


    /**
     * LIVE adds tid when anchorUid is nonzero, VOICE adds unRoomId, and UNION adds unLiveId to the
     * page URL.
     */
    enum class Type {
        LIVE,
        VOICE,
        UNION
    }

    /**
     * Sized for tablets in initView. It is only bound after ButterKnife.bind in init.
     */
    @BindView(R.id.fl_web_view)
    @JvmField
    var mFlWebView: FrameLayout? = null

    /**
     * Set to null by releaseWebView. loadUrl and getToolState test for null, so calls made after
     * the panel is hidden are ignored.
     */
    @BindView(R.id.webView)
    @JvmField
    var webView: RoundLolliWebView? = null

    /**
     * The order matters. The views must be inflated and bound before initView, because initView
     * reaches the two bound views through ?. calls and would silently skip sizing and loading if
     * they were still null.
     */
    init {
        // Scoped to the activity, so the panel shares the same LiveViewModel instance as the
        // activity's other users.
        mLiveViewModel = ViewModelProvider(fragmentActivity).get(LiveViewModel::class.java)
        val root = LayoutInflater.from(fragmentActivity).inflate(R.layout.anchor_user_more_web_view, this)
        ButterKnife.bind(this, root)
        initView()
        // Only for an anchor's own LIVE panel, which is detected by anchorUid == 0. The
        // face-effect status is fetched without click handling, so no listener call or dialog
        // follows.
        if (type == Type.LIVE && anchorUid == 0L) {
            getFaceEffect(false)
        }
    }


    /**
     * Prefers the in-memory user. If that is missing, it loads the stored user and caches it back
     * into UserManager so later calls skip the load. It returns null only when neither source has
     * a user.
     */
    private fun getUser(): User? {
        var user: User? = UserManager.getInstance().user
        if (user == null) {
            user = UserRepo().load()
            if (user != null) {
                UserManager.getInstance().user = user
            } else {
                user = null
            }
        }
        return user
    }

    /**
     * Returns an empty string when no user is available.
     */
    private fun getMyToken(): String {
        var token = ""
        val user = getUser()
        if (user != null) {
            token = user.token
        }
        return token
    }

    /**
     * Returns 0 when no user is available.
     */
    private fun getMyUid(): Long {
        var uid = 0L
        val user = getUser()
        if (user != null) {
            uid = user.getUid()
        }
        return uid
    }

    /**
     * Sizes the web container, configures the WebView, then rewrites url in place and loads it.
     */
    private fun initView() {
        val layoutParams: ViewGroup.LayoutParams? = mFlWebView?.layoutParams

        // Tablets get a fixed width from a dimension resource. Phones fill the parent's width.
        if (DeviceUtil.isTablet(context)) {
            layoutParams?.width = resources.getDimensionPixelSize(R.dimen.tablet_liveroom_web_view)
        } else {
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        mFlWebView?.layoutParams = layoutParams

        initWidget()

        // An empty url is loaded unchanged, without parameters.
        if (!TextUtils.isEmpty(url)) {
            url = when (type) {
                Type.LIVE -> {
                    if (anchorUid == 0L) {
                        if (url.contains("?")) {

                            "$url&uid=${getMyUid()}&token=${getMyToken()}&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                        } else {

                            "$url?uid=${getMyUid()}&token=${getMyToken()}&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                        }
                    } else {
                        // Viewing another user's panel adds that user's id as tid, for example
                        // "&tid=345".
                        if (url.contains("?")) {

                            "$url&uid=${getMyUid()}&token=${getMyToken()}&tid=$anchorUid&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                        } else {

                            "$url?uid=${getMyUid()}&token=${getMyToken()}&tid=$anchorUid&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                        }
                    }
                }
                // Voice rooms pass mUnRoomId, which is 0 when the caller did not supply it.
                Type.VOICE -> {
                    if (url.contains("?")) {

                        "$url&uid=${getMyUid()}&token=${getMyToken()}&unRoomId=$mUnRoomId&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                    } else {

                        "$url?uid=${getMyUid()}&token=${getMyToken()}&unRoomId=$mUnRoomId&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                    }
                }
                // Union panels pass unLiveId in the same way.
                Type.UNION -> {
                    if (url.contains("?")) {

                        "$url&uid=${getMyUid()}&token=${getMyToken()}&unLiveId=$unLiveId&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                    } else {

                        "$url?uid=${getMyUid()}&token=${getMyToken()}&unLiveId=$unLiveId&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                    }
                }
                else -> {
                    if (url.contains("?")) {

                        "$url&uid=${getMyUid()}&token=${getMyToken()}&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                    } else {

                        "$url?uid=${getMyUid()}&token=${getMyToken()}&version=${AppUtil.getVersionName(FloatingApplication.getInstance())}&app=miyu"
                    }
                }
            }
        }

        // The token value is masked before logging. For example, "token=abc&version=1" is logged
        // as "token=***&version=1".
        LogUtil.logInfoTagged(TAG, "loadUrl url = ${url.replace(Regex("token=[^&]*"), "token=***")}")

        webView?.loadUrl(url)
    }

    /**
     * Web downloads are handed to an external app through a VIEW intent, not downloaded in place.
     * Any launch failure is swallowed.
     */
    inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
            try {
                // fragmentActivity is null once the panel has been hidden, and then nothing is
                // started.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragmentActivity?.startActivity(intent)
            } catch (e: Exception) {
            } //捕获但不处理
        }
    }

    /**
     * Gives the WebView a transparent, non-scrolling-chrome, non-zoomable setup and installs the
     * navigation, error and download handlers.
     */
    private fun initWidget() {
        webView?.setBackgroundColor(ContextCompat.getColor(context, R.color.trans))
        webView?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView?.overScrollMode = OVER_SCROLL_NEVER
        webView?.isScrollbarFadingEnabled = true
        webView?.isVerticalScrollBarEnabled = false
        val settings: WebSettings? = webView?.settings
        //支持javascript
        settings?.javaScriptEnabled = true
        // Zooming and the on-screen zoom controls are both turned off, so the page keeps the
        // layout its viewport defines.
        settings?.builtInZoomControls = false
        settings?.setSupportZoom(false)

        settings?.displayZoomControls = false

        //打开本地缓存提供JS调用
        settings?.domStorageEnabled = true
        // 大视图
        settings?.useWideViewPort = true
        // Wide viewport, single column and overview mode together fit the page's width to the
        // panel.
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings?.loadWithOverviewMode = true
        // Each open fetches fresh content, so tool states rendered by the page are never served
        // from cache.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        // Lets HTTPS pages load some HTTP sub-resources, with the WebView choosing which ones are
        // allowed.
        settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webView?.webViewClient = object : WebViewClient() {
            // It always returns true, so the WebView never navigates by itself. Every branch
            // decides explicitly where the link goes.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean { // H5页面进行界面跳转的方法
                when {
                    // Links with this scheme prefix are app routes, so they go to PageRouter
                    // rather than the browser.
                    url.startsWith("popolive") -> {
                        PageRouter.jump(fragmentActivity, url)
                    }
                    // The prefix check also matches https, so both stay inside this same WebView.
                    url.startsWith("http") -> {
                        Log.e(TAG, "shouldOverrideUrlLoading -> url = $url")
                        view.loadUrl(url)
                    }
                    else -> {
                        // Any other scheme is offered to other apps. If no app can handle it,
                        // startActivity throws, and the failure is only printed.
                        try {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = Uri.parse(url)
                            fragmentActivity?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
            }

            // The handler is cancelled after super, so a page with a certificate error is not
            // shown.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
                handler.cancel()
            }

            // Load failures are only logged, under the TAG + "chrome" tag. The page is left as the
            // WebView shows it.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                LogUtil.logErrorTagged(TAG + "chrome", "errorCode=$errorCode" + "description=$description" + "failingUrl$failingUrl")
            }
        }
        // Web downloads go to the external handler defined above.
        webView?.setDownloadListener(MyWebViewDownLoadListener())
    }

    private fun setMountClick(i: Int) {

    }


    private fun setFlashClick(flag: Int) {

    }

    private fun setMirrorStatus(selected: Boolean) {

    }

    private fun setFaceEffectStatus(status: Int) {
        getToolState("myotee", status)
    }

    private fun setFlipClick(flag: Int) {
    }


    /**
     * 获取表情框
     */
    private fun getFaceEffect(click: Boolean) {
        // Each call starts a new request and observes its LiveData for the activity's lifecycle.
        // With click false, only the status is updated. With click true, the result either opens
        // the effect list or leads to the purchase path.
        fragmentActivity?.let { mur ->
            val baseResponseLiveData = mLiveViewModel?.getFaceEffect()
            baseResponseLiveData?.observe(mur, { response ->
                if (response.succeed()) {
                    setFaceEffectStatus(1)
                    if (click) {
                        moreOnClickListener?.faceEffectClick(response.data.list)
                        // Setting GONE runs the overridden setVisibility, which destroys the
                        // WebView and detaches the whole panel, so it closes for good.
                        visibility = View.GONE
                    }
                } else {
                    setFaceEffectStatus(0)
                    if (click) {
                        // Only the F_NOT_TO_STANDARD code shows the purchase prompt. The dialog's
                        // confirm click starts buyFaceEffect with the same dialog so it can be
                        // dismissed there.
                        if (response.code == ResponseCode.F_NOT_TO_STANDARD) {
                            if (null == commDialog) {
                                commDialog = CommDialog(fragmentActivity)
                            }
                            commDialog?.showDialogComm(View.OnClickListener {
                                buyFaceEffect(commDialog)
                            }, response.msg, null,
                                    fragmentActivity?.resources?.getString(R.string.already), fragmentActivity?.resources?.getString(R.string.buy_comformity_to_give),
                                    fragmentActivity?.resources?.getString(R.string.open_driver))
                        }
                        // Sent on every failed click, whether or not the prompt was shown.
                        moreOnClickListener?.closeEffectClick()
                    }
                }
            })

        }

    }

    /**
     * 购买表情框
     */
    private fun buyFaceEffect(commDialog: CommDialog?) {
        // After a successful purchase, the list is delivered and the panel closed, but only when a
        // listener exists and the data carries a list. The server message is shown in a long toast
        // on any success. A balance failure only dismisses the dialog. Any other failure shows its
        // message in a short toast.
        fragmentActivity?.let { activity ->
            val baseResponseLiveData = mLiveViewModel?.buyFaceEffect()
            baseResponseLiveData?.observe(activity, { response ->
                if (response.succeed()) {
                    if (moreOnClickListener != null && response.data != null) {
                        val effectInfo = response.data.list
                        if (effectInfo != null) {
                            setFaceEffectStatus(1)
                            response.data?.list?.let { moreOnClickListener?.faceEffectClick(it) }
                            commDialog?.dismiss()
                            visibility = View.GONE
                        }
                    }
                    FloatingApplication.getInstance().showLongToast(response.msg)
                } else if (ResponseCode.F_BALANCE == response.code) {
                    commDialog?.dismiss()
                } else {
                    FloatingApplication.getInstance().showToast(response.msg)
                }
            })
        }
    }

    /**
     * 获取心愿单
     */
    private fun listAnchorWish() {
        // On success, the wish-list data goes to the host and the panel closes. On
        // F_NOT_TO_STANDARD, the shared dialog offers buyWishList. Other failures show nothing.
        fragmentActivity?.let { activity ->
            val baseResponseLiveData = mLiveViewModel?.listAnchorWish()
            baseResponseLiveData?.observe(activity, { response ->
                if (response.succeed()) {
                    moreOnClickListener?.wishListClick(response.data)
                    visibility = View.GONE
                } else {
                    if (response.code == ResponseCode.F_NOT_TO_STANDARD) {
                        if (null == commDialog) {
                            commDialog = CommDialog(fragmentActivity)
                        }
                        commDialog?.showDialogComm(View.OnClickListener {
                            buyWishList(commDialog)
                        }, response.msg, null,
                                fragmentActivity?.resources?.getString(R.string.already), fragmentActivity?.resources?.getString(R.string.buy_comformity_to_give),
                                fragmentActivity?.resources?.getString(R.string.open_driver))
                    }
                }
            })

        }

    }

    /**
     * 购买心愿单
     */
    private fun buyWishList(commDialog: CommDialog?) {
        // Follows the same outcome rules as buyFaceEffect, except that the whole response data is
        // passed to wishListClick.
        fragmentActivity?.let { activity ->
            val baseResponseLiveData = mLiveViewModel?.buyWishList()
            baseResponseLiveData?.observe(activity, { response ->
                if (response.succeed()) {
                    if (moreOnClickListener != null && response.data != null) {
                        val wishListInfo = response.data
                        if (wishListInfo != null) {
                            moreOnClickListener?.wishListClick(response.data)
                            commDialog?.dismiss()
                            visibility = View.GONE
                        }
                    }
                    FloatingApplication.getInstance().showLongToast(response.msg)
                } else if (ResponseCode.F_BALANCE == response.code) {
                    commDialog?.dismiss()
                } else {
                    FloatingApplication.getInstance().showToast(response.msg)
                }
            })
        }
    }

    /**
     * A tap on the panel's outer layout closes the panel, with the full teardown in setVisibility.
     */
    @OnClick(R.id.rel_more_layout)
    fun onViewClicked(view: View?) {
        visibility = View.GONE
    }

    // 隐藏时从父布局移除自身并释放 WebView，不改变自身可见性
    override fun setVisibility(visibility: Int) {
        // Returns early when the request matches the current state: the same visibility while
        // VISIBLE and attached, or while GONE and detached. Repeated GONE calls therefore do not
        // release twice.
        val oldVisibility = getVisibility()
        val parent = parent as? ViewGroup
        if (oldVisibility == visibility && (visibility == View.VISIBLE && parent != null || visibility == View.GONE && parent == null)) {
            return
        }
        // Only GONE has an effect here. Other values pass the check above and do nothing.
        if (visibility == View.GONE) {
            if (null != parent) {
                // The WebView is released before the panel leaves its parent, so it is stopped and
                // destroyed while still reachable through the field.
                releaseWebView()

                // Once removed, the panel is not re-added by any code here. A new panel must be
                // built to show the page again.
                parent.removeView(this)
            }
            //复位操作
            this.fragmentActivity = null
        }
    }

    /**
     * The WebView is detached from its container, then stopped, cleared and paused, and finally
     * destroyed. Errors from destroy are swallowed.
     */
    private fun releaseWebView() {
        val webView = webView
        if (webView != null) {
            Log.e("PageRouter", "anchorUserMoreWebLayout releaseWebView")
            // The view is detached before destroy, so it is no longer part of the hierarchy when
            // it is torn down.
            if (webView.parent is ViewGroup) {
                val parent = webView.parent as ViewGroup
                parent.removeView(webView)
            }

            webView.stopLoading()
            webView.clearHistory()
            webView.clearCache(true)
            webView.clearFormData()
            webView.onPause()
            webView.removeAllViews()
            try {
                webView.destroy()
            } catch (e: Throwable) {
            }

        }
        // The field is cleared even when it was already null, which turns later loadUrl and
        // getToolState calls into no-ops.
        this.webView = null
    }


    /**
     * Loads a new page into the existing WebView. A null url loads an empty string, and nothing
     * happens after release.
     */
    fun loadUrl(url: String?) {
        if (webView != null) {
            Log.e(TAG, "url = $url")
            webView?.loadUrl(url ?: "")
        }
    }

    fun setMoreOnClickListener(moreOnClickListener: MoreOnClickListener?) {
        this.moreOnClickListener = moreOnClickListener
    }


    /**
     * Passes the guide type to the page's getToolState function. For example, "live" becomes
     * "javascript:getToolState('guideType','live')". Null or empty values are skipped.
     */
    fun setGuideType(guideType: String?) {
        if (guideType != null && guideType.isNotEmpty()) {
            val jsMethodUrl = "javascript:getToolState('guideType','$guideType')"
            Log.e(TAG, "url = $jsMethodUrl")
            webView?.loadUrl(jsMethodUrl)
            LogUtil.logInfoTagged(TAG + "PageRouter", "getToolState:type=guideType state=$guideType jsMethodUrl=$jsMethodUrl")

        }

    }

    /**
     * Native-to-page bridge. For example, ("flashlamp", 1) loads
     * "javascript:getToolState('flashlamp','1')", so the page can redraw that tool.
     */
    fun getToolState(type: String, state: Int) {
        if (webView == null) return
        val jsMethodUrl = "javascript:getToolState('$type','$state')"
        Log.e(TAG, "url = $jsMethodUrl")
        webView?.loadUrl(jsMethodUrl)
        LogUtil.logInfoTagged(TAG + "PageRouter", "getToolState:type=$type state=$state jsMethodUrl=$jsMethodUrl")

    }

    /**
     * Reports 1 when the anchor's mute state is false and 0 otherwise. It is called after a
     * toggle, so the page shows the new state.
     */
    fun roomMuteClick() {
        getToolState("room_mute", if (!AgoraDataManager.getMuteState(LiveLinkerManager.getInstance().anchorUid)) 1 else 0)
    }

    /**
     * Routes a tool tap from the page by its tooltype string. Most cases forward to the listener,
     * some run a request first, and unknown types show a "not yet available" toast.
     */
    fun handlePageRouterClick(tooltype: String, state: Int) {
        LogUtil.logInfoTagged(TAG + "PageRouter", "tooltype" + tooltype + " state" + state)
        when (tooltype) {
            "flip" -> {
                // Camera flipping is refused with a toast during PK or in voice mode, before any
                // listener call.
                if (mIsPK) {
                    ToastUtils.showToastRes(R.string.str_pk_can_not_cameras)
                    return
                }

                if (mIsVoice) {
                    ToastUtils.showToastRes(R.string.str_voice_can_not_cameras)
                    return
                }
                // The flip only proceeds when a host listener is registered.
                if (moreOnClickListener != null) {
                    setFlashClick(state)
                    moreOnClickListener?.cameraClick()
                }
            }
            "live_share" -> moreOnClickListener?.shareClick()

            "room_mute" -> {
                // The toggle runs first, so roomMuteClick reads and reports the state after the
                // change.
                AgoraDataManager.toggleEnableAudioAll(LiveLinkerManager.getInstance().anchorUid)
                roomMuteClick()
            }
            "beauty" -> moreOnClickListener?.beautyClick()
            "flashlamp" -> moreOnClickListener?.flashClick(state == 1)
            "image" -> moreOnClickListener?.mirrorClick()
            "myotee" -> {
                // Records an analytics click, then fetches face effects in click mode so the
                // result can open the list or the purchase prompt.
                MobAgent.pushClickRoomMaskEntrance(fragmentActivity)
                getFaceEffect(true)
            }

            "consumption_limit" -> (fragmentActivity as AppCompatActivity).showConsumeDialog()

            "roomfight" -> fragmentActivity?.roomFightEntry()

            "trickery" -> listAnchorWish()
            "wish_list" -> listAnchorWish()

            "task" -> moreOnClickListener?.taskClick()

            "livepicture" -> getLiveFrames()
            "mike" -> moreOnClickListener?.lianMaiClick()

            "speed_mode" -> fragmentActivity?.let { ProcessControl.changeSpeedModeDialog(it) }

            "net" -> moreOnClickListener?.netControlClick()
            "carconfig" -> moreOnClickListener?.mountClick(if (state == 0) 1 else 0)
            "gifteffect" -> moreOnClickListener?.giftEffectClick(if (state == 0) 1 else 0)
            "largefont" -> if (moreOnClickListener != null) {
                moreOnClickListener?.fontClick()
                visibility = View.GONE
            }

            else -> toast("此功能暂未开放")
        }
    }

    /**
     * The server must allow background changes before the preloaded background list is used. On
     * success the panel stays open. On failure the server message is shown in a toast.
     */
    private fun getLiveFrames() {
        fragmentActivity?.let { activity ->
            val baseResponseLiveData = mLiveViewModel?.canSetBackground()
            // The callback runs for each value this LiveData delivers while the activity is
            // active.
            baseResponseLiveData?.observe(activity, {
                if (it.succeed()) {
                    // The data comes from the application's preloaded resources rather than from
                    // this response. A null object or an empty list sends nothing to the host.
                    val preloadResource = FloatingApplication.getInstance().preloadResource
                    if (moreOnClickListener != null && preloadResource != null) {
                        val dataList = preloadResource.liveBackgroundResourceList
                        if (dataList != null && dataList.size > 0) {
                            moreOnClickListener?.liveFramesClick(dataList)
                        }
                    }
                } else {
                    ToastUtils.showToastText(context, it.msg, false)
                }
            })
        }
    }

    /**
     * Only stores the value. No code here reads it.
     */
    fun setCover(cover: String?) {
        this.cover = cover
    }
}
