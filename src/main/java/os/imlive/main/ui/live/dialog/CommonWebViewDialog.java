/*
 * Shows a web page inside a dialog anchored to the bottom-end of the screen, using a WebView taken
 * from a shared pool and keyed by the unmodified URL. The constructors inflate and bind the
 * layout, then initView attaches and configures the pooled WebView, appends room info to the URL
 * and schedules the load 100 ms later; judgeShow must then be called to set the content view, size
 * the window and show it. Navigation splits three ways: custom-scheme links run local commands,
 * links that are not http or point at another host go to an external activity, and same-host links
 * load in place. While registered, EventBus events push JavaScript calls into the page. dismiss
 * destroys the WebView, returns it to the pool, unregisters from EventBus and clears the context,
 * so a dismissed instance cannot be shown again.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;

import kotlin.Pair;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.FullToFloatWebEvent;
import os.imlive.main.data.model.event.WebNotifyEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;

public class CommonWebViewDialog extends Dialog {
    public static final String TAG = "CommonWebViewDialog";
    /**
     * Inflated root layout; judgeShow installs it as the window content.
     */
    public View view;
    /**
     * Set to null in dismiss; judgeShow checks it so a dismissed dialog is never shown again.
     */
    private FragmentActivity context;
    /**
     * Comes from WebViewPools and may be null if the pool returns none. It is set to null in
     * dismiss, and every later use checks for null.
     */
    RoundWebView webView;
    /**
     * JavaScript bridge created in initWidget; onPermissionRequest also uses it to ask for system
     * permissions.
     */
    private JsAndroid jsAndroid = null;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Starts as the caller's URL and is replaced by the room-info version in initView; this
     * version is loaded and used for the same-host check.
     */
    private String url;
    /**
     * The URL exactly as passed in; it is the key both for acquiring the WebView from the pool and
     * for recycling it.
     */
    private String originUrl;
    /**
     * When true the WebView background is made fully transparent, otherwise it gets the rounded
     * dialog drawable; only the three-argument constructor sets it, the other leaves it false.
     */
    private boolean alphaBg;//是否透明

    public CommonWebViewDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.Dialog_FullScreen);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_web_view, null);
        this.view = view;
        this.context = context;
        this.url = url;
        this.originUrl = url;
        // Binding has to run before initView, which adds the WebView into the bound ll container.
        ButterKnife.bind(this, view);
        initView();
    }

    public CommonWebViewDialog(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        super(context, R.style.Dialog_FullScreen);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_web_view, null);
        this.view = view;
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        this.originUrl = url;
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Returns the current user's token, or an empty string when no user exists in memory or in
     * storage.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Returns the current user's uid, or 0 when no user can be found.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0L;
    }

    // 内存中没有用户时从本地仓库加载并缓存
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    private void initView() {
        // The guard avoids registering twice with EventBus; dismiss undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webView = WebViewPools.getInstance().acquireWebView(context,originUrl);
        // With no pooled WebView the dialog still builds, but no page is configured or loaded.
        if (webView == null) return;
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_bg));
        //隐藏滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // A pooled WebView can still be attached to a previous container, and Android rejects
        // adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);
        initWidget();
        //url加上房间信息
        url = WebExtKt.appendRoomInfo(context, url);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        if (DeviceUtil.isTablet(getContext())) {
            // Height is a width divided by 0.65, making the page taller than it is wide; for
            // example, a 1080 px screen width gives 1080 / 0.65 = 1661.5, truncated to 1661 px.
            layoutParams.height = (int) (getContext().getResources().getDimensionPixelSize(R.dimen.dialog_width) / 0.65);
        } else {
            layoutParams.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //动态设置背景
        if (alphaBg) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (webView.getBackground() != null) {
                webView.getBackground().setAlpha(0);
            }
        } else {
            webView.setBackground(context.getResources().getDrawable(R.drawable.shape_home_dialog_bg));
        }
        webView.setLayoutParams(layoutParams);

        LogUtil.logErrorTagged(TAG, "url = " + url);
        //延迟加载页面
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (webView != null) {
                webView.loadUrl(url);
            }
        }, 100);
    }

    /**
     * Returns without doing anything once dismiss has cleared context. The show call is skipped if
     * the activity is already finishing.
     */
    public void judgeShow(String data) {
        if (view == null || context == null) return;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            //大屏下调整宽度
            if (DeviceUtil.isTablet(getContext())) {
                // Tablets get a fixed dialog width from resources, phones get full width; height
                // wraps the content in both cases.
                getWindow().setLayout(getContext().getResources().getDimensionPixelSize(R.dimen.dialog_width), WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchoring to the bottom-end, with the decor padding removed, lets the dialog sit
            // flush against the screen edge.
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            lp.windowAnimations = R.style.DialogPlayInfoAnimation;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            if (!context.isFinishing()) {
                show();
            }
        }
    }

    /**
     * Configures the WebView's settings, JavaScript bridge, chrome client, navigation client and
     * download handling; it returns early when the pool supplied no WebView.
     */
    private void initWidget() {
        if (webView == null) return;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);      // 启用JS
        webSettings.setBuiltInZoomControls(false);  // 设置内置的缩放控件。
        webSettings.setSupportZoom(false);           // 设置支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        //h5适配
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //开启了数据库保存
        webSettings.setDatabaseEnabled(true);
        //根据网络状态采取相应的缓存模式：
        if (NetworkUtils.isConnected()) {
            //根据cache-control决定是否从网络上取数据。
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //设置允许访问文件数据
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // Content loaded from file URLs may not read other file URLs or other origins, although
        // file access itself stays enabled.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //允许混合内容加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        jsAndroid = new JsAndroid(context);
        // Pages call native code through a global JavaScript object named JsAndroid.
        webView.addJavascriptInterface(jsAndroid, "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.e(TAG, "onLoadResource url = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorTagged(TAG, "onPageFinished url = " + url);
            }

            /**
             * 通知主机应用程序在加载资源时发生错误。
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
            }

            /**
             * 资源加载返回HTTP错误（如404/500）时调用。
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.logErrorTagged(TAG, "onReceivedHttpError error code = " + errorResponse.getStatusCode() + ", url = " + request.getUrl().getPath());
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) { //自定义的协议头
                    HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("popolive","http"));
                    // A link that still cannot be parsed is consumed without doing anything.
                    if (httpUrl == null) return true;
                    if ("close".equals(httpUrl.host())) { //关窗口
                        dismiss();
                    } else if ("clearcache".equals(httpUrl.host())) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    }else if ("reload".equals(httpUrl.host())) { //重新加载当前页面
                        if (webView != null) {
                            webView.reload();
                        }
                    } else {
                        // Any other command host is passed, with the original custom-scheme URL,
                        // to PageRouter.
                        PageRouter.jump(context, url);
                    }
                    return true;
                }
                // The host is compared against url, which carries the room info, not against
                // originUrl.
                if (!url.startsWith("http") || !WebExtKt.isSameHost(url, CommonWebViewDialog.this.url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        // 下载监听
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Registers a one-off callback that only logs once the WebView reaches a drawable state.
        webView.postVisualStateCallback(0, new WebView.VisualStateCallback() {
            @Override
            public void onComplete(long requestId) {
                LogUtil.logErrorTagged(TAG, "postVisualStateCallback requestId = " + requestId);
            }
        });
    }
    /**
     * 更新refreshData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent event) {
        if (webView != null) {
            switch (event.type) {
                case "refresh":
                    webView.loadUrl("javascript:refreshData&&refreshData()");
                    break;
                case "permission":
                    webView.loadUrl("javascript:refreshData()");
                    break;
                case "swish": {
                    webView.loadUrl("javascript:getUserList()");
                }
                break;
                default:
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeWeb(CommonEvent event) {
        if (event.getType() == EventType.CLOSE_WEB) {
            Pair data = (Pair) event.getData();
            this.dismiss();
        }
    }

    private WebChromeClient getWebChromeClient() {
       return new WebChromeClient(){
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (request != null) {
                    String[] resources = request.getResources();
                    if (resources != null) {
                        for (String resource : resources) {
                            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                                //web请求使用媒体设备
                                request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                                //向系统请求相关权限
                                if (jsAndroid != null) {
                                    jsAndroid.requestPermission("CAMERA", true);
                                    jsAndroid.requestPermission("AUDIO", true);
                                    jsAndroid.requestPermission("STORAGE", true);
                                }
                                return;
                            }
                        }
                    }
                }
                super.onPermissionRequest(request);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.logErrorTagged(TAG, " newProgress =" + newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only page console errors are logged; all other levels go straight to the default
                // handling.
                switch (consoleMessage.messageLevel()){
                    case ERROR:
                        LogUtil.logErrorTagged(TAG, "error message = " + consoleMessage.message());
                        break;
                }
                return super.onConsoleMessage(consoleMessage);
            }
        };
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LogUtil.logErrorTagged(TAG, "dismiss");
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            WebViewPools.getInstance().recycle(webView, originUrl);
            webView = null;
        }
        jsAndroid = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        context = null;
    }

    /**
     * 全屏切换浮层通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fullToFloatData(FullToFloatWebEvent event) {
        if (webView == null || event == null) {
            return;
        }
        if (isShowing()) {
            String formatString = "javascript:getDataFromApp('" + event.data + "')";
            webView.loadUrl(formatString);
            Log.d("PageRouter", "getDataFromApp:data=" + event.data + " jsMethodUrl=" + formatString);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyWebEvent(WebNotifyEvent event) {
        if (event == null) {
            return;
        }
        String type = event.getType();
        if (type.equals("updateMysterySound")) {
            String params = "javascript:" + type + "('" + (String) event.getValue1() + "','" + ((Integer) event.getValue2()).intValue() + "')";
            LogUtil.logInfoTagged("pageRouter", TAG+" notifyWebEvent: " + params);
            if (webView != null) {
                webView.loadUrl(params);
            }
        }
    }

    @Override
    public void onStart() {
        // Each time the dialog starts, the page is asked to refresh, but only if it defines
        // refreshData.
        super.onStart();
        if (webView != null) {
            webView.loadUrl("javascript:refreshData&&refreshData()");
        }
    }

    /**
     * Downloads are not saved by the WebView; the URL is handed to whatever external activity can
     * view it, and a failure is only logged.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.logErrorTagged(TAG, "onDownloadStart no activity for url = " + url + ", error = " + e);
            }
        }
    }
}
