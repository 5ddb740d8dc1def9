/*
 * Shows a web page in a WebView, with a title bar, an error page and routing for the links the
 * page opens. Intent extras are read into fields, the page address gets a listtype suffix and room
 * info through appendRoomInfo, and loadRefreshWeb loads it behind a loading indicator. The
 * WebViewClient sends "popolive" links to PageRouter, keeps same-host http links in the view and
 * hands any other link to an external viewer. A main-frame load error or a WebLoadTimeOutEvent
 * shows the WebErrorAgent error page, whose retry runs loadRefreshWeb again. The activity
 * registers with EventBus in initViews and unregisters in onDestroy.
 */
package os.imlive.main.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.util.XStatusBarHelper;

public class RankViewActivity extends BaseActivity {
    public static final String TAG = "WebViewActivity";

    /**
     * Extra key for the page address; initVariables reads it with the literal "url", which has the
     * same value.
     */
    public static final String URL = "url";
    @BindView(R.id.title)
    AppCompatTextView titleTv;
    @BindView(R.id.x5WebView)
    LollipopFixedWebView webView;
    @BindView(R.id.rl_title)
    RelativeLayout title;
    @BindView(R.id.empty_ll)
    ConstraintLayout empty_ll;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private String url;
    private String navbar;
    private String listtype;
    private WebErrorAgent agent;
    /**
     * Computed once from the rewritten url. When true, main-frame errors show no error page and
     * reaching 95% progress does not cancel the loading indicator.
     */
    private boolean isH5CallbackMatch = false;
    private String webTitle;
    public static final String TITLE = "title";

    /**
     * Sets only the address, so navbar, listtype and title stay null: the title bar stays visible,
     * no listtype suffix is added and the title comes from the page.
     */
    public static final Intent newIntent(Context packageContext, String url) {
        Intent intent = new Intent(packageContext, RankViewActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * navbar "0" hides the title bar, listtype is appended to the address as "&listtype=<value>",
     * and a non-empty title replaces the page's own title.
     */
    public static final Intent newIntent(Context packageContext, String navbar, String listtype, String url, String title) {
        Intent intent = new Intent(packageContext, RankViewActivity.class);
        intent.putExtra("navbar", navbar);
        intent.putExtra("listtype", listtype);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        navbar = getIntent().getStringExtra("navbar");
        listtype = getIntent().getStringExtra("listtype");
        webTitle = getIntent().getStringExtra("title");
    }

    @Override
    public void initViews() {
        // Registered here so loadTimeOut can receive timeout events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The bound view fields are null until this call, so it must come before any use of
        // webView or the title views.
        ButterKnife.bind(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load, retries included, fetch the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Compatibility mode lets an https page load some http subresources that the strict mode
        // would block.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page scripts reach a JsAndroid object for this activity through the global name
        // "JsAndroid".
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());

        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Only the exact value "0" hides the bar; null or any other value keeps it.
        if (navbar != null) {
            if (navbar.equals("0")) {
                title.setVisibility(View.GONE);
            }
        }
        // For example listtype "2" gives the suffix "&listtype=2"; a null or empty listtype gives
        // "".
        String str = TextUtils.isEmpty(listtype) ? "" : "&listtype=" + listtype;
        // The result replaces the url field, so loads, retries and the same-host check in
        // shouldOverrideUrlLoading all use the rewritten address. This relies on initVariables
        // having already read the extras.
        url = WebExtKt.appendRoomInfo(RankViewActivity.this, url, str);
        // The agent receives the empty_ll container and loadRefreshWeb as its retry action.
        agent = new WebErrorAgent(empty_ll, this, this::loadRefreshWeb);
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.log(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
        if (ivClose != null) {
            ivClose.setVisibility(View.GONE);
        }
        if (tvClose != null) {
            tvClose.setVisibility(View.VISIBLE);
        }
        // A title passed in the intent is set once here; onPageFinished then leaves the title
        // alone because webTitle is not empty.
        if (!TextUtils.isEmpty(webTitle)) {
            if (titleTv != null) {
                titleTv.setText(webTitle);
            }
        }
    }

    @Override
    public void setStatusBar(int color, boolean fontDark) {
        // Ignores color and fontDark; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * 加载网页
     */
    private void loadRefreshWeb() {
        // The loading indicator and its timer start before every load, including the retries
        // started through the agent.
        LoadingWebExtKt.showLoadingAndStartTimer(this, true);
        webView.loadUrl(url);
    }

    @Override
    public void loadData() {
        // An empty or null url skips both the dialog and the load, so the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            showDialogWith(R.string.loading);
            loadRefreshWeb();
        }
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.log(TAG, "onPageFinished url = " + url);
                try {
                    // The page title is used only when no title came with the intent, and a null
                    // page title becomes "". Any exception here is printed and ignored, so a
                    // failure to set the title does not affect the page.
                    if (TextUtils.isEmpty(webTitle)) {
                        titleTv.setText(view.getTitle() == null ? "" : view.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.log(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.log(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                if (request.isForMainFrame() && agent != null && !isH5CallbackMatch) {
                    agent.showErrorPage();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Pages with an invalid certificate are not loaded
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    PageRouter.jump(RankViewActivity.this, url);
                    return true;
                } else {
                    if (url.startsWith("http") && WebExtKt.isSameHost(url, RankViewActivity.this.url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri contentUrl = Uri.parse(url);
                            intent.setData(contentUrl);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            }

        };
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 95 or more counts as loaded. This callback can fire several times
                // per load, so cancelDialog may run more than once. The logged url is the activity
                // field, not the page's current address.
                if (newProgress >= 95) {
                    cancelDialog();
                    LogUtil.log(TAG, "onProgressChanged url = " + url);
                    if (!isH5CallbackMatch) {
                        LoadingWebExtKt.cancelLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    /**
     * Downloads are not saved by the WebView; their URL is passed to any app that handles
     * ACTION_VIEW, and a failure is only logged.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.log(TAG, e.getMessage());
            }

        }
    }

    /**
     * 接收网页加载超时事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        // Unlike onReceivedError, a timeout shows the error page even when isH5CallbackMatch is
        // true. agent is null after onDestroy, so a late event does nothing.
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Moves back through the page history first and closes the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        Log.e(TAG, "onBackPressed");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // When back is pressed and the page has history, the down event goes back one page and
        // returns false without calling super, so the activity's default back handling is skipped
        // for that press. With no history the event falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // KeyEvent.KEYCODE_BACK按键返回上一层
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return false;
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops loadTimeOut from being called on a destroyed activity.
        EventBus.getDefault().unregister(this);
        // The WebView teardown sits in a try block, so a failure such as a null webView is logged
        // and onDestroy still completes.
        try {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            LogUtil.log(TAG, e.getMessage());
        }
        // Clearing agent makes later timeout events and refresh clicks do nothing.
        agent = null;
    }

    /**
     * Handles both bound ids: tv_close closes the screen, and refresh asks the agent to reload,
     * unless the agent was cleared in onDestroy.
     */
    @OnClick({R.id.tv_close, R.id.refresh})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.refresh) {
            if (agent != null) {
                LogUtil.log(TAG, "load error refresh WebView url = " + url);
                agent.refreshWebView();
            }
        }
    }

    /**
     * The back arrow closes the screen at once, without going back through the page history as the
     * back key does.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * "0" sets the status bar mode with both flags true on white, "1" with both false; null or any
     * other value leaves it unchanged.
     */
    public void getStateColor(String color) {
        if (color != null) {
            if (color.equals("0")) {
                StatusBarUtil.setStatusBarMode(this, true, getResources().getColor(R.color.white),true);
            } else if (color.equals("1")) {
                StatusBarUtil.setStatusBarMode(this, false, getResources().getColor(R.color.white),false);

            }
        }

    }
}
