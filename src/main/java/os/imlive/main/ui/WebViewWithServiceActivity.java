/*
 * Hosts a web page in a WebView with a title bar, a customer-service button and an error page, for
 * a URL passed in the launching intent. initVariables reads the URL and flags, initViews
 * configures the WebView, may rewrite the URL and builds the error agent, and loadData starts the
 * first load with a loading dialog and timer. Page progress, load errors and a timeout event
 * posted through EventBus decide whether that loading indicator is cancelled or the error page is
 * shown. Navigation requests are split between the app's router, the WebView itself and outside
 * apps, and file picks and downloads are handed to other components.
 */
package os.imlive.main.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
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

import androidx.annotation.NonNull;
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
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.util.WebUploader;

public class WebViewWithServiceActivity extends BaseActivity {
    /**
     * Intent extra key for the page address; both factories store the address under it and
     * initVariables reads it back.
     */
    public static final String URL = "url";
    public static final String TAG = "WebViewWithServiceActivity";

    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;

    @BindView(R.id.web_view)
    LollipopFixedWebView webView;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.btService)
    ImageView btService;


    @BindView(R.id.empty_ll)
    ConstraintLayout empty_ll;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvClose)
    TextView tvClose;
    private WebUploader uploader;

    private String url;
    /**
     * True when the agent recognises the final URL as an H5 callback path; it then stops
     * main-frame errors from showing the error page and stops the loading view from being
     * cancelled at 95% progress.
     */
    private boolean isH5CallbackMatch = false;
    private WebErrorAgent agent;
    /**
     * Defaults to true; neither factory sets an "appendInfo" extra, so only callers that build
     * their own intent can turn off the room-info rewrite of the URL.
     */
    private boolean appendInfo = true;

    @Override
    public int getLayoutID() {
        return R.layout.activity_web_with_service;
    }

    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewWithServiceActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * The navbar and listtype extras are only stored here; this class does not read them back.
     */
    public static final Intent newIntent(Context context,String navbar, String listtype, String url) {
        Intent intent = new Intent(context, WebViewWithServiceActivity.class);
        intent.putExtra("navbar",navbar);
        intent.putExtra("listtype",listtype);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * On a back key press with WebView history, the page steps back and the event is returned
     * without reaching the superclass, so the activity stays open; without history the key takes
     * the normal path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //如果按下的是回退键且历史记录里面有网页
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();//返回上一个页面
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // May be null when the extra is missing; loadData then skips loading.
        url = getIntent().getStringExtra(URL);
        appendInfo = getIntent().getBooleanExtra("appendInfo",true);
        uploader = new WebUploader(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        // Registered here and unregistered first in onDestroy, so loadTimeOut only runs while the
        // activity is alive.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        btService.setOnClickListener(v -> CustomerExtKt.goCustomer(this));

        // Exposes a JsAndroid object to page scripts under the name "JsAndroid"; this relies on
        // JavaScript being enabled above.
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        // The rewrite runs before the agent and the H5 callback check below, so both work with the
        // final URL.
        if(appendInfo){
           url = WebExtKt.appendRoomInfoOutside(this,url);
        }
        // The retry lambda reads the url field when it runs, so it restarts the loading timer and
        // then reloads the rewritten address.
        agent = new WebErrorAgent(empty_ll, this, () -> {
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            webView.loadUrl(url);
        });

        isH5CallbackMatch = agent.matchH5CallbackPath(url);
        LogUtil.logErrorTagged("WebViewWithServiceActivity", "isH5CallbackMatch = " + isH5CallbackMatch);

        // The close icon is hidden in favour of the text close button, which finishes the
        // activity.
        if(ivClose != null)ivClose.setVisibility(View.GONE);
        if(tvClose != null)tvClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        // A null or empty URL leaves the WebView blank with no dialog or timer started.
        if (!TextUtils.isEmpty(url)) {
            // Two indicators start here: a dialog that cancelDialog clears at 95% progress, and a
            // timed loading view that can end in a WebLoadTimeOutEvent.
            showDialogWith(R.string.title_loading);
            LoadingWebExtKt.showLoadingAndStartTimer(this, true);
            LogUtil.logDebug("url = " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * Delivered on the main thread so the error page can change views; the agent check covers
     * events that arrive after onDestroy clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTimeOut(WebLoadTimeOutEvent event) {
        if (agent != null) {
            agent.showErrorPage();
        }
    }

    @NonNull
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {


            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtil.logErrorTagged(TAG, "onPageFinished url = " + url);

                try {
                    // A null page title is shown as an empty header.
                    titleTv.setText(webView.getTitle() == null ? "" : webView.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + errorCode + ", error msg = " + description + ", failing url = " + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    PageRouter.jump(WebViewWithServiceActivity.this, url);
                    return true;
                }
                // The url parameter shadows the field, so the starting address is reached through
                // the outer instance.
                if (url.startsWith("http") && WebExtKt.isSameHost(url, WebViewWithServiceActivity.this.url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;

            }


            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + error.getErrorCode() + ", error msg = " + error.getDescription() + ", url = " + request.getUrl().getPath());
                // Only main-frame failures show the error page; failing images or scripts are just
                // logged, and H5 callback pages never switch to it.
                if (request.isForMainFrame() && agent != null && !isH5CallbackMatch) {
                    agent.showErrorPage();
                }
            }
        };
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 95 or more counts as loaded; the dialog is dismissed, but the
                // loading view stays up for H5 callback pages.
                if (newProgress >= 95) {
                    cancelDialog();
                    LogUtil.logErrorTagged(TAG, "onProgressChanged url = " + url);
                    if (!isH5CallbackMatch) LoadingWebExtKt.cancelLoading();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The uploader gets the callback and delivers the chosen files once
                // onActivityResult below forwards the picker's result.
                if (uploader != null) uploader.onShowFileChooser(filePathCallback, fileChooserParams);
                return true;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (uploader != null) {
            // Every result is passed on; the uploader decides which request codes belong to its
            // file chooser.
            uploader.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * tvClose ends the activity at once, skipping WebView history, while ivRefresh asks the agent
     * to reload.
     */
    @OnClick({R.id.tvClose, R.id.ivRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                finish();
                break;

            case R.id.ivRefresh:
                if (agent != null) {
                    LogUtil.logErrorTagged(TAG, "load error refresh WebView url = " + url);
                    agent.refreshWebView();
                }
                break;

        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
        LogUtil.logDebugTagged(TAG , "onBackPressed");
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown so no timeout event reaches a destroyed WebView.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // The WebView is hidden, emptied of child views and destroyed; a failure here is only
            // logged.
            try {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                LogUtil.logVerboseTagged(TAG, e.getMessage());
            }
        }

        if (uploader != null) {
            uploader.onDestroy();
        }

        // Clearing the agent makes the null checks in loadTimeOut, onReceivedError and
        // onViewClicked skip their work.
        agent = null;

        super.onDestroy();
    }


    /**
     * 处理webUrl下载事件
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.logVerboseTagged(TAG, e.getMessage());
            }
        }
    }
}
