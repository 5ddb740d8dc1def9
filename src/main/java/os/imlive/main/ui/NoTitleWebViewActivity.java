/*
 * Hosts a web page in a WebView, built from Intent extras and linked to native code through a
 * JsAndroid bridge, a WebUploader for file picking and a WebErrorAgent error page. initVariables
 * reads the extras into fields that initViews then uses to set up the WebView and its clients and
 * to build the final url; loadData shows loading indicators and loads that url. EventBus
 * subscribers push JavaScript calls into the page, or show the error page when a load times out.
 * Links stay in the WebView, go to PageRouter, or open in an external ACTION_VIEW activity. The
 * isPlaying flag, set when an external activity starts, lets onResume close a payment page on
 * return. Back navigation walks WebView history before closing the activity.
 */
package os.imlive.main.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.kt.RegexExtKt;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.util.WebUploader;
import os.imlive.main.util.XStatusBarHelper;

public class NoTitleWebViewActivity extends BaseActivity {

    public static final String TAG = "WebViewActivity";
    /**
     * Serves both as the Intent extra key and as the query parameter name appended to the url.
     */
    public final static String TAB_CHOOSE = "tabChoose";
    public static final String URL = "url";
    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.web_view)
    LollipopFixedWebView webView;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.empty_ll)
    ConstraintLayout empty_ll;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private WebUploader uploader;
    private String url;
    private long recordId;
    private WebErrorAgent agent;
    /**
     * Computed once from the final url; when true, reaching 95% progress does not cancel the timed
     * loading and main-frame errors do not show the error page.
     */
    private boolean isH5CallbackMatch = false;
    /**
     * Defaults to true, so the room info, recordId and tabChoose parameters are appended unless
     * the caller turns this off.
     */
    private boolean appendInfo = true;
    /**
     * Marks a payment flow, which keeps every http link inside the WebView and closes the activity
     * after returning from an external app.
     */
    private boolean payment = false;
    private boolean showTitle = false;
    private JsAndroid jsAndroid = null;

    /**
     * -1 means no tab; only values of 0 or more are appended to the url.
     */
    private int tabChoose = -1;

    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, NoTitleWebViewActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * A recordId of 0 is treated as absent and adds nothing to the url.
     */
    public static final Intent newIntent(Context context, long recordId, String url) {
        Intent intent = new Intent(context, NoTitleWebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra("recordId", recordId);
        return intent;
    }

    public static final Intent newIntent(Context context, String url, int tabChoose) {
        Intent intent = new Intent(context, NoTitleWebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TAB_CHOOSE, tabChoose);
        return intent;
    }

    public static final Intent newIntent(Context context, String navbar, String listType, String url) {
        Intent intent = new Intent(context, NoTitleWebViewActivity.class);
        intent.putExtra("navbar", navbar);
        intent.putExtra("listtype", listType);
        intent.putExtra(URL, url);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebSwishAction(WebSwishActionEvent event) {
        if (webView != null) {
            switch (event.type) {
                case "swish":
                    webView.loadUrl("javascript:getUserList()");
                    break;
                case "refresh":
                    // The && guard calls refreshData only if the page defines it.
                    webView.loadUrl("javascript:refreshData&&refreshData()");
                    break;
                case "permission":
                    if (!TextUtils.isEmpty(event.value)) {
                        // value and result become single-quoted string arguments of
                        // notifyPermission.
                        webView.loadUrl(String.format("javascript:notifyPermission('%s', '%s')", event.value, event.result));
                    } else {
                        // With an empty value it calls refreshData directly, without the existence
                        // check used for "refresh".
                        webView.loadUrl("javascript:refreshData()");
                    }
                    break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void getStateColor(final String msg) {
        // Window and system UI flags are changed on the UI thread, so this may be called from any
        // thread. "0" gives dark status bar icons and "1" light ones, both over a white bar; any
        // other value, or null, changes nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    if (msg.equals("0")) {//状态字体，图标 黑色
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().setStatusBarColor(getColor(R.color.white));
                    } else if (msg.equals("1")) {//状态字体，图标 白色
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        getWindow().setStatusBarColor(getColor(R.color.white));
                    }
                }
            }
        });
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra(URL);
        recordId = getIntent().getLongExtra("recordId", 0);
        appendInfo = getIntent().getBooleanExtra("appendInfo", true);
        payment = getIntent().getBooleanExtra("payment", false);
        showTitle = getIntent().getBooleanExtra("showTitle", false);
        tabChoose = getIntent().getIntExtra(TAB_CHOOSE, -1);
        // Created here so that onActivityResult and onShowFileChooser can forward to it.
        uploader = new WebUploader(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // setStatusBar is overridden below, and the color is used only when showTitle is true.
        setStatusBar(getResources().getColor(R.color.status_default), true);
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        // 配置WebView
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //允许使用js
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false); // 禁止放大
        settings.setDisplayZoomControls(false); // 隐藏滑动显示的缩放按钮
        settings.setDomStorageEnabled(true); // 允许DOM存储
        settings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Every load goes to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//默认不使用缓存
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 添加js交互接口类

        jsAndroid = new JsAndroid(this);
        // Page scripts reach the bridge as the global object JsAndroid.
        webView.addJavascriptInterface(jsAndroid, "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        //同意点开浏览器下载
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        //拼接参数
        if (appendInfo) {
            // Stays empty when recordId is 0, so only the room info is added.
            String extinfo = "";
            if (recordId != 0) {
                extinfo = "&recordId=" + recordId;
            }
            url = WebExtKt.appendRoomInfoOutside(NoTitleWebViewActivity.this, url, extinfo);
            if (!TextUtils.isEmpty(url) && tabChoose >= 0) {
                if (url.contains("?")) {
                    url += "&" + TAB_CHOOSE + "=" + tabChoose;
                } else {
                    url += "?" + TAB_CHOOSE + "=" + tabChoose;
                }
            }
        }
        // The retry callback restarts the loading timer and reloads the same final url built
        // above.
        agent = new WebErrorAgent(empty_ll, this, () -> {
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            webView.loadUrl(url);
        });
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorTagged(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
        // The close icon is hidden and the text close button shown instead.
        if (ivClose != null) {
            ivClose.setVisibility(View.GONE);
        }
        if (tvClose != null) {
            tvClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.act_webview;
    }

    @Override
    public void loadData() {
        // With an empty url nothing loads and no loading indicator appears.
        if (!TextUtils.isEmpty(url)) {
            // The dialog and the timed loading are separate: onProgressChanged cancels the dialog
            // always, and the timed loading only when isH5CallbackMatch is false.
            showDialogWith(R.string.loading);
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            LogUtil.logInfo("url = " + url);
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards picker results so a pending WebView file chooser callback can be completed.
        if (uploader != null) {
            uploader.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean isDarkFont) {
        // Without the title bar the status bar is made immersive and the statusBarColor argument
        // is ignored.
        if (showTitle) {
            StatusBarUtil.setStatusBarMode(this, true, statusBarColor, false);
        } else {
            XStatusBarHelper.immersiveStatusBar(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            // finish follows super so the activity is closed even if the base class handling does
            // not do so.
            finish();
        }
        Log.e(TAG, "onBackPressed");
    }

    @Override
    public void onDestroy() {
        // Any exception while tearing down the WebView is logged, so uploader cleanup and
        // super.onDestroy still run.
        try {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
        if (uploader != null) {
            uploader.onDestroy();
        }
        agent = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPlaying is set only when shouldOverrideUrlLoading started an external activity, so a
        // payment page closes when the user comes back from it.
        if (payment && isPlaying) {
            finish();
            isPlaying = false;
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returns true even when uploader is null, so the WebView treats the chooser as
                // handled and waits on filePathCallback.
                if (uploader != null) {
                    uploader.onShowFileChooser(filePathCallback, fileChooserParams);
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 95 or more counts as loaded.
                if (newProgress >= 95) {
                    cancelDialog();
                    LogUtil.logErrorTagged(TAG, "onProgressChanged url = " + url);
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (request != null) {
                    final String[] resources = request.getResources();
                    if (resources != null) {
                        for (String resource: resources) {
                            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                                request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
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
        };
    }

    /**
     * Set before an external ACTION_VIEW start and reset if that start throws; read in onResume.
     */
    boolean isPlaying = false;

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logErrorTagged(TAG, "onPageFinished url = " + url);
                try {
                    // The page title is shown in titleTv, with an empty string when the WebView
                    // has none.
                    titleTv.setText(view.getTitle() == null ? "" : view.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels loading pages with certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors reported through this callback are only logged.
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with this prefix are routed to a native screen by PageRouter.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(NoTitleWebViewActivity.this, url);
                    return true;
                }
                // A payment page goes through its pay provider's own sites, so its links stay here.
                if (url.startsWith("http") && (payment || WebExtKt.isSameHost(url, NoTitleWebViewActivity.this.url))) {
                    view.loadUrl(url);
                } else {
                    // URLs failing isUrlLegal are dropped without any action.
                    if (RegexExtKt.isUrlLegal(url)) {
                        try {
                            isPlaying = true;
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            isPlaying = false;
                            e.printStackTrace();
                        }
                    }
                }
                return true;//返回值是布尔类型,true表示应用程序处理相关page，webview不处理(false)
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                if (request.isForMainFrame() && agent != null && !isH5CallbackMatch) {
                    agent.showErrorPage();
                }
            }
        };
    }

    @OnClick({R.id.error_retry, R.id.tv_close})
    public void onViewClicked(View view) {
        // Handles both tv_close and error_retry, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            // retry button of the error page
            case R.id.error_retry:
                if (agent != null) {
                    LogUtil.logErrorTagged(TAG, "load error refresh WebView url = " + url);
                    agent.refreshWebView();
                }
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Hands each download URL to any app that handles ACTION_VIEW; a failure, such as no matching
     * app, is only logged.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.logErrorTagged(TAG, e.getMessage());
            }
        }
    }
}
