/*
 * Shows a web page in a dialog fragment anchored to the bottom end of the screen, using a WebView
 * borrowed from WebViewPools and handed back when the view is destroyed. newInstance stores the
 * page address and an anchor uid in the arguments. onCreate copies them and keeps originUrl
 * unchanged, both as the pool key and as the host that decides which links stay inside the dialog.
 * onCreateDialog builds the window, acquires and configures the WebView, appends room parameters
 * to the address and loads it. onDestroyView calls destroyDialog to blank and detach the WebView
 * before returning it, then releases the view bindings.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;

public class ContributionRankDialog extends AppCompatDialogFragment {

    /**
     * Read from the "uid" argument in onCreate; it stays 0 when no arguments were given.
     */
    private long anchorUid = 0;
    @BindView(R.id.ll)
    LinearLayout ll;

    RoundWebView webView;
    /**
     * Address exactly as passed to newInstance, without room parameters. It serves as the pool key
     * and as the reference host for link handling.
     */
    private String originUrl;
    /**
     * Address that is actually loaded, rebuilt in onCreateDialog with room parameters appended.
     */
    private String url;
    private Unbinder mUnbinder;
    private JsAndroid jsAndroid = null;

    private String getMyToken() {
        User u = getUser();
        if (u != null) return u.getToken();
        return "";
    }

    private long getMyUid() {
        User u = getUser();
        if (u != null) return u.getUid();
        return 0;
    }

    /**
     * Takes the user from UserManager. If none is set, it falls back to UserRepo's stored copy and
     * caches it back so later calls skip the load. Returns null when neither source has a user.
     */
    private User getUser() {
        User u = UserManager.getInstance().getUser();
        if (u == null) {
            u = new UserRepo().load();
            if (u != null) {
                UserManager.getInstance().setUser(u);
            }
        }
        return u;
    }


    private void initWidget() {
        // Does nothing when the pool supplied no WebView.
        if (webView == null) {
            return;
        }
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setBuiltInZoomControls(false);
        s.setSupportZoom(false);
        s.setDisplayZoomControls(false);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.setLoadWithOverviewMode(true);
        // While offline, cached resources are used even when stale, with the network as fallback;
        // while online the normal cache rules apply.
        if (NetworkUtils.isConnected()) {
            s.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            s.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        jsAndroid = new JsAndroid(requireActivity());
        // Exposed under the name "JsAndroid", which is the same name destroyDialog removes.
        webView.addJavascriptInterface(jsAndroid, "JsAndroid");
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // the default implementation cancels the load
                super.onReceivedSslError(webView, sslErrorHandler, sslError);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are handled in this order. The "popolive" scheme goes to PageRouter, and
                // other non-http schemes go to whatever app handles them. An http or https link on
                // a host other than the original opens outside the dialog. Everything else loads
                // in this WebView.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(requireActivity(), ContributionRankDialog.this, url);
                    return true;
                }

                if (!url.startsWith("http")) {
                    // A failure, such as no app handling the scheme, is ignored. The link is still
                    // reported as handled, so the WebView never tries to load it.
                    try {
                        //协议非http时跳转第三方应用，比如：打电话 URL Scheme ( tel:10086 )
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        requireContext().startActivity(intent);
                    } catch (Exception e) {

                    }

                    return true;
                }

                // Hosts are compared ignoring case. If the original address has no host, every
                // http link loads in place.
                String originHost = Uri.parse(originUrl).getHost();
                if (originHost != null && !originHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    try {
                        requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }

                view.loadUrl(url);
                return true;
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * @param url for load url
     */
    public static ContributionRankDialog newInstance(String url, long auid) {
        // These key names must match the ones read in onCreate.
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putLong("uid", auid);
        ContributionRankDialog dialog = new ContributionRankDialog();
        dialog.setArguments(b);
        return dialog;
    }



    public void destroyDialog() {

        try {
            if (webView != null) {
                // Blanks the page and clears the interface and clients before pooling, so the next
                // user of this WebView gets no leftover content or callbacks tied to this
                // fragment.
                webView.loadUrl("about:blank");
                webView.removeJavascriptInterface("JsAndroid");
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setDownloadListener(null);

                // Detached before recycling so that the pool can add the view to another parent.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                WebViewPools.getInstance().recycle(webView, originUrl);
                // Cleared so that a second call does nothing.
                webView = null;
                jsAndroid = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle s) {
        super.onCreate(s);

        Bundle b = getArguments();
        if (b != null) {
            // A missing url argument becomes an empty string.
            url = b.getString("url", "");
            originUrl = url;
            anchorUid = b.getLong("uid");
        }
    }

    /**
     * @param savedInstanceState Bundle
     * @return Dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = View.inflate(requireContext(), R.layout.layout_transparent_webview_dlg, null);
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(requireContext(), R.style.transparent_dialog_style);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Tablets get a fixed dialog width from resources, while phones use the full width.
        if (DeviceUtil.isTablet(requireContext())) {
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.messages_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setGravity(Gravity.END | Gravity.BOTTOM);
        // No dimming, so the screen behind stays fully visible.
        window.setDimAmount(0f);

        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        // Without a pooled WebView the dialog still opens, showing an empty container.
        if (webView == null) {
            return dialog;
        }
        webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dialog_bg_color));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);

        initWidget();
        //追加公共参数
        url = WebExtKt.appendRoomInfo(requireActivity(), url);

        // A pooled WebView may still be attached to another parent, and a view that has a parent
        // cannot be added to ll.
        ViewGroup parent = (ViewGroup) (webView.getParent());
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // Height is the width divided by 0.65. For example, a 1080 px wide phone gives (int)(1080
        // / 0.65) = 1661 px.
        if (DeviceUtil.isTablet(requireContext())) {
            layoutParams.height = (int) (getResources().getDimensionPixelSize(R.dimen.messages_dialog_width) / 0.65);
        } else {
            layoutParams.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
        webView.loadUrl(url);
        return dialog;
    }



    /**
     * 清理资源
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbinding, while webView is still set. mUnbinder is null if onCreateDialog
        // never ran.
        destroyDialog();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    // 文件下载，直接用系统浏览器打开URL进行下载
    public class MyWebViewDownLoadListener implements DownloadListener {

        public MyWebViewDownLoadListener() {
            super();
        }

        /**
         * Hands each download to an ACTION_VIEW intent for its URL, so an outside app fetches the
         * file; a failure to start that app is ignored.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                requireContext().startActivity(intent);
            } catch (Exception e) {
            }
        }

    }

}
