/*
 * Starts a payment from a pay URL for one host Activity. It opens the URL in a full-screen web
 * activity or loads it in an off-screen WebView that watches its redirects. pay picks the route
 * from showType and the channel string. The Alipay and WeChat paths each build one WebView on
 * first use, show a loading dialog, and load URLs until one matches an app-launch scheme, which is
 * then handed to an ACTION_VIEW intent. Progress reaches OnResultListener as an integer code, and
 * destroy releases both WebViews when the host is done.
 */
package os.imlive.main.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class PayWebUtils {

    /**
     * Set to true just before an Alipay or WeChat launch is attempted and never reset in this
     * class; callers read the field directly.
     */
    public boolean hasAskPay;
    public boolean showTitle = false;
    /**
     * Host activity: it starts every intent and is the context both WebViews are created with.
     */
    private Activity mContext;
    private OnResultListener listener;
    /**
     * 支付宝Webview
     */
    private LollipopFixedWebView webView;
    /**
     * WebView for the WEIXINH5 and THIRD_TB channels, built on first use and then reused; its
     * client is replaced on every showHtmlPayViewWX call.
     */
    private LollipopFixedWebView webView_WX;
    /**
     * Sent as the Referer header on every load in webView_WX. pay overwrites it through
     * setPayReferer for WEIXINH5 only, so THIRD_TB loads with whatever value was set last.
     */
    private String payReferer = UrlConfig.BASE_URL;
    /**
     * Lets WeChat be launched only once per showHtmlPayViewWX attempt; each attempt resets it to
     * false.
     */
    private boolean hasWchatPay;

    public PayWebUtils(Activity context) {
        mContext = context;
    }

    /**
     * Each call adds another observer, and every registered observer dismisses the loading dialog
     * when the activity pauses, for example when the payment app comes to the front. Hosts that
     * are not AppCompatActivity get no observer.
     */
    private void addObserverForDismissLoading() {
        if (mContext instanceof AppCompatActivity) {
            // Activity 暂停时关闭 LoadingDialog
            ((AppCompatActivity) mContext).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
                    LoadingDialogExtKt.dismissLoadingExt();
                }
            });
        }
    }

    /**
     * The dialog is dismissed through a static extension that takes no activity; the null check
     * only skips the call when no host was given.
     */
    private void dismissLoading() {
        if (mContext != null) {
            LoadingDialogExtKt.dismissLoadingExt();
        }
    }

    /**
     * Reports 1 before the launch and -1 if any exception is thrown, so one attempt can deliver 1
     * and then -1. The loading dialog is dismissed either way.
     */
    private void goAlipay(String url) {
        try {
            hasAskPay = true;
            if (listener != null)
                listener.onResult(1);
            MobAgent.pushSkipAlipay(mContext);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            mContext.startActivity(intent);
        } catch (Exception e) {
            FloatingApplication.getInstance().showToast(R.string.libui_get_alipay_failed);
            if (listener != null)
                listener.onResult(-1);
        } finally {
            dismissLoading();
        }
    }

    /**
     * Used when showType is 1 and for UNIONPAYH5; the extras flag the page as a payment and pass
     * on the current showTitle choice.
     */
    private void goFullScreenWeb(String url, boolean show) {
        mContext.startActivity(NoTitleWebViewActivity.newIntent(mContext, url)
                .putExtra("payment", true)
                .putExtra("appendInfo", false)
                .putExtra("showTitle", show));
    }

    /**
     * Shows nothing for hosts that are not AppCompatActivity or that are finishing or destroyed.
     */
    private void showLoading() {
        if (mContext instanceof AppCompatActivity && !mContext.isFinishing() && !mContext.isDestroyed()) {
            LoadingDialogExtKt.showLoadingExt((AppCompatActivity)mContext, "");
        }
    }

    /**
     * The fields keep their references after destroy. Any exception is logged and swallowed, so if
     * tearing down the first WebView throws, the second is skipped.
     */
    public void destroy() {
        try {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.removeAllViews();
            webView.destroy();
        }
        if (webView_WX != null) {
            webView_WX.getSettings().setBuiltInZoomControls(true);
            webView_WX.removeAllViews();
            webView_WX.destroy();
        }
        } catch (Exception e) {
            LogUtil.logError(e.toString());
        }
    }

    /**
     * When showType is 1, the full-screen page always opens and 3 is reported, whatever the
     * channel. Otherwise the channel string picks the route. An unknown channel does nothing, and
     * a null channel throws NullPointerException from the string switch.
     */
    public void pay(int showType, String payChannelType, String url, String referer) {
        if (showType == 1) {
            if (listener != null)
                listener.onResult(3);
            goFullScreenWeb(url, showTitle);
        } else {
            switch (payChannelType) {
                case "ALIPAYH5"://支付宝
                    showHtmlPayView(url);
                    break;
                case "WEIXINH5"://微信
                    // The referer is updated before the load so the first request already carries
                    // it.
                    setPayReferer(referer);
                    showHtmlPayViewWX(url);
                    break;
                case "UNIONPAYH5"://银联
                    goFullScreenWeb(url, showTitle);
                    break;
                case "THIRD_TB":
                    showHtmlPayViewWX(url);
                    break;
            }

        }
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void setPayReferer(String referer) {
        payReferer = referer;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void showHtmlPayView(final String payHtml) {
        if (TextUtils.isEmpty(payHtml)) {
            FloatingApplication.getInstance().showToast(R.string.libcommon_pay_url_error);
            return;
        }
        showLoading();
        addObserverForDismissLoading();

        // In this class the WebView is never added to a layout; it only loads the page so that its
        // redirects can be caught.
        if (webView == null) {
            webView = new LollipopFixedWebView(mContext);
            WebSettings settings = webView.getSettings();
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setBlockNetworkImage(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setMixedContentMode(0);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    HttpUrl parse = HttpUrl.parse(url);
                    if (parse != null) {
                        String scheme = parse.queryParameter("scheme");
                        if (!TextUtils.isEmpty(scheme)) {
                            goAlipay(scheme);
                            return true;
                        }
                    }
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        goAlipay(url);
                        return true;
                    }
                    // Every other URL is loaded into the same WebView by hand and the method
                    // returns true, so navigation always passes through this method. The dialog is
                    // dismissed at the first such redirect.
                    webView.loadUrl(url);
                    dismissLoading();
                    return true;
                }
            });
        }
        // Runs on every call, including when the WebView already exists and keeps the client
        // installed the first time.
        webView.loadUrl(payHtml);
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void showHtmlPayViewWX(final String payHtml) {
        if (TextUtils.isEmpty(payHtml)) {
            FloatingApplication.getInstance().showToast(R.string.libcommon_pay_url_error);
            return;
        }

        // 这两个系统版本上直接交给外部应用打开
        String version = Build.VERSION.RELEASE;
        // Exact match on the release string. On these versions the URL goes straight to an
        // external app with no loading dialog, no listener call, no referer and no catch for a
        // missing handler.
        if ("4.4.3".equals(version) || "4.4.4".equals(version)) {
            Intent retintent = new Intent();
            retintent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(payHtml);
            retintent.setData(content_url);
            mContext.startActivity(retintent);
            return;
        }

        showLoading();
        addObserverForDismissLoading();

        hasWchatPay = false;
        if (webView_WX == null) {
            webView_WX = new LollipopFixedWebView(mContext);
            WebSettings settings = webView_WX.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);// 关闭内置缩放
            settings.setSupportZoom(false);// 不支持缩放
            settings.setDisplayZoomControls(false);// 不显示缩放按钮
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setBlockNetworkImage(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setMixedContentMode(0);
        }

        // A new client is set on every call; it reads payReferer, listener and hasWchatPay through
        // the fields, so it always sees their current values.
        webView_WX.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("weixin://wap/pay?") && !hasWchatPay) {
                    hasWchatPay = true;
                    hasAskPay = true;
                    if (listener != null)
                        listener.onResult(2);
                    try {
                        MobAgent.pushSkipWechat(mContext);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        FloatingApplication.getInstance().showToast(R.string.libui_get_wechat_failed);
                        if (listener != null)
                            listener.onResult(-1);
                    } finally {
                        dismissLoading();
                    }
                    return true;

                } else {
                    // The referer is passed with each load rather than set on the WebView, so
                    // every redirect hop must send it again.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", payReferer);
                    webView.loadUrl(url, extraHeaders);
                    dismissLoading();
                    return true;
                }
            }
        });
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", payReferer);
        webView_WX.loadUrl(payHtml, extraHeaders);
    }

    /**
     * Receives 1 when Alipay is launched, 2 when WeChat is launched, 3 when the full-screen page
     * opens, and -1 when an app launch fails.
     */
    public interface OnResultListener {

        void onResult(int result);
    }
}
