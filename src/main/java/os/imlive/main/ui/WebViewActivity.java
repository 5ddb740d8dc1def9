/*
 * Full-screen web page with a title bar (agreements, rules, invitations, activity pages). The URL
 * comes from the "url" extra and, unless appendInfo is false, gets the user and room parameters
 * that the web pages expect; the bar shows the given title, or the page's own title once loaded.
 * Pages talk to the app through the JsAndroid bridge, "popolive://" links go to PageRouter, links to
 * other hosts and other non-http links open outside, and downloads open in the browser. A load error or time-out shows
 * WebErrorAgent's retry page. Back goes back in the page history before closing.
 */
package os.imlive.main.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.kt.RegexExtKt;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.util.WebUploader;

/**
 * Lifecycle hooks run in order: initVariables reads the extras, initViews configures the WebView
 * and settles the final url, and loadData starts the first load. The url field, rewritten once in
 * initViews, is shared by the first load, the error page's reload callback and the same-host check
 * for links. isH5CallbackMatch, fixed once from that url, keeps the loading indicator up at high
 * progress and keeps main-frame errors off the error page. leftForOutside is set whenever a link
 * or download is handed to another app; together with payment it makes onResume close the screen.
 */
public class WebViewActivity extends BaseActivity {

    public static final String TAG = "WebViewActivity";
    /**
     * Keys for the two extras newIntent writes; initVariables also reads "appendInfo" (default
     * true) and "payment" (default false), which have no constants here.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";

    /** Retry button of the error page that WebErrorAgent shows. */
    private static final int ID_ERROR_RETRY = R.id.error_retry;

    private WebView webView;
    private TextView titleTv;
    private ConstraintLayout emptyLl;

    private WebUploader uploader;
    private WebErrorAgent agent;
    private JsAndroid jsAndroid;
    private String url;
    private String fixedTitle;
    private boolean appendInfo = true;
    /**
     * When true, progress of 95 or more does not cancel the loading indicator and main-frame load
     * errors do not show the retry page.
     */
    private boolean isH5CallbackMatch = false;
    /** Set while an outside app handles a link, for pages that must close when the user returns. */
    private boolean leftForOutside = false;
    private boolean payment = false;

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * A non-empty title pins the title bar: onReceivedTitle only writes the bar while fixedTitle
     * is empty.
     */
    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = newIntent(context, url);
        intent.putExtra(TITLE, title);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.act_webview;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra(URL);
        fixedTitle = getIntent().getStringExtra(TITLE);
        appendInfo = getIntent().getBooleanExtra("appendInfo", true);
        payment = getIntent().getBooleanExtra("payment", false);
        uploader = new WebUploader(this);
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.web_view);
        titleTv = findViewById(R.id.title_tv);
        emptyLl = findViewById(R.id.empty_ll);
        View titleBar = findViewById(R.id.title);
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        if (titleTv != null && !TextUtils.isEmpty(fixedTitle)) {
            titleTv.setText(fixedTitle);
        }
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        View close = findViewById(R.id.tv_close);
        if (close != null) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(v -> finish());
        }
        View ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setVisibility(View.GONE);
        }
        View retry = findViewById(ID_ERROR_RETRY);
        if (retry != null) {
            retry.setOnClickListener(v -> {
                // agent is set to null in onDestroy, so a retry tap after teardown does nothing.
                if (agent != null) {
                    agent.refreshWebView();
                }
            });
        }
        setStatusBar(getResources().getColor(R.color.status_default), true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Each load bypasses the cache and goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        jsAndroid = new JsAndroid(this);
        // Pages call the bridge under the global name "JsAndroid".
        webView.addJavascriptInterface(jsAndroid, "JsAndroid");
        webView.setWebChromeClient(new Chrome());
        webView.setWebViewClient(new Client());
        // Downloads go through openOutside as well, so they also set leftForOutside and can close
        // a payment page on return.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> openOutside(downloadUrl));

        // The url is rewritten before the error agent and the callback match are set up, so the
        // reload callback, the same-host check and isH5CallbackMatch all see the rewritten URL.
        if (appendInfo) {
            url = WebExtKt.appendRoomInfoOutside(this, url, "");
        }
        // The lambda reads the url field when it runs, so each retry restarts the loading timer
        // and reloads the current value of url.
        agent = new WebErrorAgent(emptyLl, this, () -> {
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            webView.loadUrl(url);
        });
        isH5CallbackMatch = agent.matchH5CallbackPath(url);
    }

    @Override
    public void loadData() {
        // With no url the WebView is left empty and no loading timer starts.
        if (!TextUtils.isEmpty(url)) {
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            LogUtil.logInfo("url = " + url);
            webView.loadUrl(url);
        }
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean isDarkFont) {
        StatusBarUtil.setStatusBarMode(this, isDarkFont, statusBarColor, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        // After onDestroy agent is null, so a time-out that arrives late changes nothing.
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hardware back is consumed here while the page has history, so onBackPressed only sees it
        // once history runs out; the title bar's back arrow calls onBackPressed directly and gets
        // the same go-back-then-close order.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (uploader != null) {
            uploader.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A payment page handed to an outside app is done once the user comes back.
        if (payment && leftForOutside) {
            leftForOutside = false;
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and child views removed before destroy; the field is nulled so the
        // null checks in the back handlers skip the destroyed view.
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                LogUtil.logErrorTagged(TAG, e.getMessage());
            }
            webView = null;
        }
        if (uploader != null) {
            uploader.onDestroy();
        }
        agent = null;
        jsAndroid = null;
        super.onDestroy();
    }

    private void openOutside(String link) {
        try {
            // The flag is set before startActivity so it is already true when onResume runs after
            // the user returns; it is cleared again when no app can open the link, so a failed
            // launch never closes a payment page.
            leftForOutside = true;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            leftForOutside = false;
            LogUtil.logErrorTagged(TAG, "no app for " + link);
        }
    }

    private class Chrome extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (uploader != null) {
                uploader.onShowFileChooser(filePathCallback, fileChooserParams);
            }
            // Returning true claims the chooser request; the uploader answers filePathCallback
            // later, from onActivityResult.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The loading indicator is cancelled from 95% on rather than 100%, e.g. a progress of
            // 96 already hides it.
            if (newProgress >= 95 && !isH5CallbackMatch) {
                LoadingWebExtKt.cancelLoading();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page without its own title reports its URL as the title; anything starting with
            // "http" is skipped so an address never lands in the bar.
            if (titleTv != null && TextUtils.isEmpty(fixedTitle) && title != null && !title.startsWith("http")) {
                titleTv.setText(title);
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Only the protected-media resource is granted, and then on its own even if other
            // resources were requested; any other request goes to the default handling, which
            // denies it.
            if (request != null && request.getResources() != null) {
                for (String resource : request.getResources()) {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                        request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                        return;
                    }
                }
            }
            super.onPermissionRequest(request);
        }
    }

    private class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            // Returning true for every link means the WebView never navigates by itself; each
            // branch below chooses where the link goes.
            if (link == null) {
                return true;
            }
            // Any link beginning with this text goes to PageRouter, whatever follows it.
            if (link.startsWith("popolive")) {
                PageRouter.jump(WebViewActivity.this, link);
            } else if (link.startsWith("http") && WebExtKt.isSameHost(link, WebViewActivity.this.url)) {
                view.loadUrl(link);
            } else if (RegexExtKt.isUrlLegal(link)) {
                openOutside(link);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.logErrorTagged(TAG, "onReceivedError " + error.getErrorCode() + " " + error.getDescription());
            // Only a failing main-frame request shows the retry page; a failed image or script on
            // the page is just logged.
            if (request.isForMainFrame() && agent != null && !isH5CallbackMatch) {
                agent.showErrorPage();
            }
        }
    }
}
