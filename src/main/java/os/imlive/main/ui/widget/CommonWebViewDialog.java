/*
 * A bottom web dialog for rule and help pages opened from the rank screens: newInstance(url)
 * loads the page in a rounded RoundWebView filling the lower part of the screen. In-app links
 * (popolive://...) go through PageRouter, popolive://close closes the dialog, other http links
 * load in place and anything else is handed to the system. The web view is destroyed with the
 * dialog's view.
 */
package os.imlive.main.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import okhttp3.HttpUrl;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * Holds one web view per dialog instance in the webView field. onCreate reads the url from the
 * arguments, onCreateDialog builds the view and loads that url, and onDestroyView tears the view
 * down and clears the field. Link handling runs in order of prefix: the in-app scheme first, then
 * http(s), then anything else. Every branch returns true, so the web view never follows a link by
 * itself.
 */
public class CommonWebViewDialog extends BaseDialog {
    private static final String KEY_URL = "url";
    /** Share of the screen height the dialog takes. */
    private static final float HEIGHT_RATIO = 0.6f;

    @Nullable
    private RoundWebView webView;
    /**
     * Starts empty and stays empty when no arguments were set, so onCreateDialog then loads
     * nothing.
     */
    private String url = "";

    public static CommonWebViewDialog newInstance(String url) {
        CommonWebViewDialog dialog = new CommonWebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives the empty default, which skips loading later on.
            url = args.getString(KEY_URL, "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        FrameLayout container = new FrameLayout(activity);
        webView = new RoundWebView(activity);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initWebView(activity, webView);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is a fixed share of the screen. On a 2000 px tall display it is 2000 ×
            // 0.6 = 1200 px, anchored to the bottom edge.
            lp.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * HEIGHT_RATIO);
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // With an empty url the dialog opens on the plain white background.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return dialog;
    }

    private void initWebView(FragmentActivity activity, RoundWebView view) {
        view.setBackgroundColor(Color.WHITE);
        view.setVerticalScrollBarEnabled(false);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String link) {
                // A null link is swallowed: it is reported as handled and nothing loads.
                if (link == null) {
                    return true;
                }
                if (link.startsWith("popolive")) {
                    HttpUrl httpUrl = HttpUrl.parse(link.replaceFirst("popolive", "http"));
                    if (httpUrl != null && "close".equals(httpUrl.host())) {
                        dismiss();
                    } else {
                        PageRouter.jump(activity, link);
                    }
                    return true;
                }
                // This covers both http and https, because both start with "http". They load
                // inside the same view.
                if (link.startsWith("http")) {
                    v.loadUrl(link);
                    return true;
                }
                // Any other scheme is offered to other apps. If no activity can handle it, the
                // exception is dropped and the link is ignored.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception ignored) {
                }
                return true;
            }
        });
        // Downloads are never fetched in the view. The link is handed to an external app, and
        // failures are ignored.
        view.setDownloadListener((link, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception ignored) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            try {
                // The view is detached from its container before it is stopped and destroyed.
                // Errors during teardown are ignored so that closing the dialog cannot fail.
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.stopLoading();
                webView.destroy();
            } catch (Exception ignored) {
            }
            // The field is cleared so a later teardown does not touch the destroyed view again.
            webView = null;
        }
    }
}
