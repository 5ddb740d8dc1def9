/*
 * Common body of the live room's web page dialogs (WebViewCommonDialog, LiveHalfWebViewDialog,
 * UnionContributionRankDialog, PopularityValueDialog). The page url travels in the arguments under
 * "url". onCreateDialog inflates the subclass layout, whose LinearLayout R.id.ll receives a WebView
 * taken from WebViewPools, builds a bottom dialog around it, adds the room parameters to the url
 * (subclasses may add their own) and loads it. "popolive" links go to PageRouter, other non-http
 * links, links to other sites and downloads to the system as view intents. The WebView is destroyed and given back to the
 * pool when the dialog's view is torn down.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import os.imlive.main.R;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;

abstract class BaseLiveWebDialog extends BaseDialog {
    static final String KEY_URL = "url";

    /** The url as passed in; the pool keys its views by it. */
    private String originUrl = "";
    /** The url actually loaded, with the room parameters added. */
    protected String url = "";
    protected RoundWebView webView;

    /** The dialog layout; it must hold a LinearLayout with the id R.id.ll. */
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.layout_transparent_webview_dlg;
    }

    /** Height of the web page in pixels. */
    protected abstract int getWebHeight();

    /** Called once the layout is inflated, before the page loads. */
    protected void onViewCreated(@NonNull View root) {
    }

    /** Adds the room parameters (and the subclass's own) to the page url. */
    protected String buildUrl(@NonNull FragmentActivity activity, String url) {
        return WebExtKt.appendRoomInfo(activity, url);
    }

    /** Appends key=value unless the url already has that query parameter. */
    static String appendIfAbsent(String url, String key, Object value) {
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical() && uri.getQueryParameter(key) != null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            originUrl = arguments.getString(KEY_URL, "");
        }
        url = originUrl;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        View root = View.inflate(activity, getLayoutId(), null);
        Dialog dialog = new Dialog(activity, R.style.transparent_dialog_style);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0f);
        }
        onViewCreated(root);

        LinearLayout container = root.findViewById(R.id.ll);
        webView = WebViewPools.getInstance().acquireWebView(activity, originUrl);
        if (webView == null || container == null) {
            return dialog;
        }
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        initWidget(activity);
        container.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getWebHeight()));

        url = buildUrl(activity, originUrl);
        webView.loadUrl(url);
        return dialog;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWidget(FragmentActivity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.addJavascriptInterface(new JsAndroid(activity), "JsAndroid");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("popolive")) {
                    FragmentActivity host = getActivity();
                    if (host != null) {
                        PageRouter.jump(host, BaseLiveWebDialog.this, link);
                    }
                    return true;
                }
                if (!link.startsWith("http") || !WebExtKt.isSameHost(link, BaseLiveWebDialog.this.url)) {
                    openExternally(link);
                    return true;
                }
                view.loadUrl(link);
                return true;
            }
        });
        webView.setDownloadListener((link, userAgent, contentDisposition, mimetype, contentLength) ->
                openExternally(link));
    }

    private void openExternally(String link) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        try {
            host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception ignored) {
            // no app can open this link
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.removeJavascriptInterface("JsAndroid");
                webView.setWebViewClient(new WebViewClient());
                webView.setDownloadListener(null);
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.destroy();
            } catch (Exception ignored) {
                // the view is given back to the pool below in any case
            }
            WebViewPools.getInstance().recycle(webView, originUrl);
            webView = null;
        }
    }
}
