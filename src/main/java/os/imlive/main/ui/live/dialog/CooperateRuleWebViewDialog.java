/*
 * Shows a web page in a bottom-anchored dialog, using a WebView taken from a shared pool and keyed
 * by the constructor URL. The constructor binds the layout views, registers with EventBus,
 * configures the WebView, appends room info to the URL and starts loading with a loading
 * indicator. A WebErrorAgent swaps in an error page on main-frame failures or timeout events, and
 * its retry callback reloads the current url field. Other EventBus events and onStart run
 * JavaScript functions in the page. judgeShow or judgeShowRightToLeft must be called to attach the
 * view and show the window, and dismiss returns the WebView to the pool and unregisters from
 * EventBus.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.FullToFloatWebEvent;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;

public class CooperateRuleWebViewDialog extends Dialog {


    /**
     * Log tag for every LogUtil call here; the Log.e call in initView repeats the same literal
     * directly.
     */
    public static final String TAG = "CommonWebViewDialog";
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.empty_ll)
    ConstraintLayout empty_ll;

    /**
     * Set once in initView from agent.matchH5CallbackPath(url); while true, onProgressChanged
     * leaves the loading indicator running.
     */
    private boolean isH5CallbackMatch = false;

    private FragmentActivity context;

    public View view;
    /**
     * 网页视图对象
     */
    RoundWebView webView;
    /**
     * Current page URL, which gains room info and possibly an unRoomId parameter; it is read by
     * the retry callback and the same-host check in shouldOverrideUrlLoading.
     */
    private String url;
    /**
     * Unchanged constructor URL, used as the pool key for both acquireWebView and recycle, so the
     * WebView goes back under the key it was taken with.
     */
    private String originUrl;
    private long mPkId;
    private long mTid;
    private PKViewModel mPKViewModel;
    private String glamourUnit;

    /**
     * Stays null when the pool gives no WebView, and then the error page, timeout and refresh
     * paths do nothing.
     */
    private WebErrorAgent agent;


    private static final String APP_CACHE_DIRNAME = "/webcache";
    private boolean alphaBg;


    /**
     * Fields are assigned before bind and initView because initView reads context, originUrl, ll
     * and empty_ll; alphaBg keeps its false default, so the drawable background is used.
     */
    public CooperateRuleWebViewDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.Dialog_CooperateRuleWebView);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_cooperate_rule_web_view, null);
        this.context = context;
        this.url = url;
        originUrl = url;
        ButterKnife.bind(this, view);
        initView();
    }

    public CooperateRuleWebViewDialog(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        super(context, R.style.Dialog_CooperateRuleWebView);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_cooperate_rule_web_view, null);
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        originUrl = url;
        ButterKnife.bind(this, view);
        initView();
    }


    /**
     * Returns "" when no user can be found in memory or in the repository.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Returns 0 when no user is available.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Checks the in-memory user first, then loads from UserRepo and stores any result in
     * UserManager, so later calls skip the load.
     */
    private User getUser() {
        User user = null;
        user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
            if (user != null)
                UserManager.getInstance().setUser(user);
        }
        return user;
    }


    /**
     * 处理网页加载进度
     */
    private WebChromeClient getWebChromeClient() {
        // Progress arrives in steps, so every update at or above 95 (for example 96, then 100)
        // calls cancelLoading again unless the URL matched an H5 callback path.
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                LogUtil.logErrorTagged(TAG, " newProgress =" + progress);
                if (progress >= 95) {
                    LogUtil.logErrorTagged(TAG, "onProgressChanged url = " + url);
                    if (!isH5CallbackMatched(CooperateRuleWebViewDialog.this)) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, progress);
            }

        };
    }


    /**
     * Runs from the constructor, before the dialog is shown, so the page starts loading while the
     * dialog is still hidden.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        /**
         * 从webView缓存池中获取WebView
         */
        webView = WebViewPools.getInstance().acquireWebView(context, originUrl);
        // Returning here skips view setup, the agent and the load, but the EventBus registration
        // above stays in place.
        if (webView == null) return;
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dynamic_topic_web));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // 将复用的 WebView 从父容器中移除
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);

        initWidget();

        // The room info is appended before the agent is built, so matchH5CallbackPath tests the
        // final URL.
        url = WebExtKt.appendRoomInfo(context, url);


        // The retry lambda reads the url field when it runs, so changes made later by judgeShow or
        // isLiveVoiceRoom are used on retry.
        agent = new WebErrorAgent(empty_ll, getContext(), () -> {
            LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
            webView.loadUrl(url);
        });

        isH5CallbackMatch = agent.matchH5CallbackPath(url);

        LogUtil.logErrorTagged(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);

        // The cast holds because the WebView was just added to the LinearLayout ll; the height is
        // fixed at 467dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(467);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With alphaBg the WebView is transparent and any background drawable's alpha is set to 0;
        // otherwise a fixed drawable replaces the colour set earlier.
        if(alphaBg){
            webView.setBackgroundColor(Color.TRANSPARENT);
            if(webView.getBackground() != null){
                webView.getBackground().setAlpha(0);
            }
        }else{
            webView.setBackground(context.getResources().getDrawable(R.drawable.ic_cooperate_rule_web_view_web));
        }
        webView.setLayoutParams(layoutParams);


        Log.e("CommonWebViewDialog", "url = " + url);
        // The indicator is cleared by progress of 95 or more, by a main-frame error, or by a
        // timeout event that shows the error page.
        LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
        webView.loadUrl(url);

    }


    /**
     * 初始化WebView配置项
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWidget() {
        // Also returns early when there is no WebView, though initView already checks this.
        if (webView == null) return;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);//不使用内置缩放
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setDomStorageEnabled(true); //启用DOM存储
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        //判断有网情况加载网络,没网情况优先加载缓存
        if (NetworkUtils.isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //注入window.JsAndroid，网页中JS可通过window.JsAndroid调用JsAndroid里公开的方法
        webView.addJavascriptInterface(new JsAndroid(context), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtil.logErrorTagged(TAG, "onPageFinished url = " + url);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + errorCode +
                        ", error msg = " + description + ", failing url = " + failingUrl);
            }

            // Cancelling the handler stops loading any page that has a certificate error.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    // The http form is built only so HttpUrl can parse out the host, and an
                    // unparseable result is consumed and ignored. replaceAll swaps every
                    // occurrence of the text, not just the scheme.
                    HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (httpUrl == null) return true;
                    String pageName = httpUrl.host();
                    if ("close".equals(pageName)) {
                        dismiss();
                    } else if ("clearcache".equals(pageName)) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else if ("reload".equals(pageName)) {
                        if (webView != null) {
                            webView.reload();
                        }
                    } else {
                        PageRouter.jump(getHostActivity(CooperateRuleWebViewDialog.this), url);
                    }
                    return true;
                }
                // Compares against the dialog's url field, because the parameter url shadows it;
                // "https" links also pass the startsWith test.
                if (url.startsWith("http") && WebExtKt.isSameHost(url, CooperateRuleWebViewDialog.this.url)) {
                    view.loadUrl(url);
                    return true;
                }

                // Other schemes and other hosts open through an ACTION_VIEW intent on the host
                // activity; if no app can handle it, the exception is printed and the link is
                // still consumed.
                try {
                    // 非http链接及别的站点交给系统处理
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    getHostActivity(CooperateRuleWebViewDialog.this).startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;

            }

            // Only main-frame failures show the error page; failed subresources such as images are
            // only logged.
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + error.getErrorCode()
                        + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());

                if(request.isForMainFrame() && getErrorAgent(CooperateRuleWebViewDialog.this) != null) {
                    LoadingWebExtKt.cancelLoading();
                    getErrorAgent(CooperateRuleWebViewDialog.this).showErrorPage();
                }

            }


        });

        webView.setDownloadListener(new CooperateRuleWebViewDialog.MyWebViewDownLoadListener());
    }

    /**
     * WebView下载监听
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getHostActivity(CooperateRuleWebViewDialog.this).startActivity(intent);
            } catch (Exception e) {
            }
        }

    }


    /**
     * Each event type calls a page function; only "refresh" guards with refreshData&& so that a
     * page without the function does nothing. Unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent webSwishActionEvent) {
        if (webView != null) {
            switch (webSwishActionEvent.type) {
                case "permission":
                    webView.loadUrl("javascript:refreshData()");
                    break;
                case "swish":
                    webView.loadUrl("javascript:getUserList()");
                    break;
                case "refresh":
                    webView.loadUrl("javascript:refreshData&&refreshData()");
                    break;
            }
        }
    }

    /**
     * Unlike dismiss, this does not return the WebView to the pool or unregister from EventBus;
     * exceptions thrown during teardown are swallowed.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        // The WebView is detached after the dialog closes so the pool gets a view with no parent.
        super.dismiss();
        if (webView != null) {
            // 将 WebView 从父容器中移除并回收
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView); // 从父容器中移除
            }
            WebViewPools.getInstance().recycle(webView, originUrl); // 将 WebView 回收到缓存池中
        }
        EventBus.getDefault().unregister(this);
    }

    /***
     *  js data from app
     * @param webEvent
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullToFloatData(FullToFloatWebEvent webEvent) {
        // Events that arrive while the dialog is hidden are dropped, not queued.
        if (webView == null || webEvent == null || !isShowing()) return;
        // The data is placed inside single quotes as it is; for example, data abc gives
        // javascript:getDataFromApp('abc').
        String jsMethodUrl = "javascript:getDataFromApp('" + webEvent.data + "')";
        webView.loadUrl(jsMethodUrl);
        Log.d("PageRouter", "getDataFromApp:data=" + webEvent.data + " jsMethodUrl=" + jsMethodUrl);
    }


    /**
     * Appends the parameter again on every call and reloads; for example, url ...?a=1 with room id
     * 5 becomes ...?a=1&unRoomId=5.
     */
    public void isLiveVoiceRoom() {
        url += "&unRoomId=" + LiveVoiceManager.Companion.getInstance().getUnRoomId();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Updates url and appends room info, but the page that initView is already loading is not
     * reloaded here. The window fills the width, wraps its height and sits at the bottom; show is
     * skipped when the host activity is finishing.
     */
    public void judgeShow(String url) {
        if (view == null || context == null) return;
        this.url = url;
        this.url = WebExtKt.appendRoomInfo(context, url);

        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.BOTTOM;
            attrs.windowAnimations = R.style.Anim_CooperateRuleWebView;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attrs);
            if (!context.isFinishing()) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
                show();
            }
        }
    }

    /**
     * Unlike judgeShow, the url is stored without room info, a different animation is used, and
     * the window type is left unchanged.
     */
    public void judgeShowRightToLeft(String url) {
        if (view == null || context == null) return;
        this.url = url;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.BOTTOM;
            attrs.windowAnimations = R.style.Anim_CooperateRuleWebView_2;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attrs);
            if (!context.isFinishing()) {
                show();
            }
        }
    }


    /**
     * Every registered dialog instance receives this event, whichever page timed out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent webEvent) {
        if(agent != null){
            agent.showErrorPage();
        }
    }

    /**
     * Runs each time the dialog starts, asking the page to refresh its data if it defines
     * refreshData.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(webView != null){
            webView.loadUrl("javascript:refreshData&&refreshData()");
        }
    }

    /**
     * The retry goes through the agent, which runs the reload callback built in initView.
     */
    @OnClick({R.id.empty_refresh_tv, R.id.iv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.empty_refresh_tv) {
            if (agent != null) {
                LogUtil.logErrorTagged(TAG, "load error refresh WebView url = " + url);
                agent.refreshWebView();
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * These static accessors read private state of the given dialog; the callbacks in this file
     * pass CooperateRuleWebViewDialog.this.
     */
    public static WebErrorAgent getErrorAgent(CooperateRuleWebViewDialog cooperateRuleWebViewDialog) {
        return cooperateRuleWebViewDialog.agent;
    }

    public static FragmentActivity getHostActivity(CooperateRuleWebViewDialog cooperateRuleWebViewDialog) {
        return cooperateRuleWebViewDialog.context;
    }

    public static boolean isH5CallbackMatched(CooperateRuleWebViewDialog cooperateRuleWebViewDialog) {
        return cooperateRuleWebViewDialog.isH5CallbackMatch;
    }

    /**
     * Returns the current url with its appended parameters, not originUrl.
     */
    public static String getUrl(CooperateRuleWebViewDialog cooperateRuleWebViewDialog) {
        return cooperateRuleWebViewDialog.url;
    }
}
