/*
 * Shows a web page in a bottom-anchored dialog fragment, using a WebView borrowed from
 * WebViewPools under the starting URL. newInstance stores the URL and anchor ids as arguments, and
 * onCreate reads them back. onCreateDialog acquires and configures the WebView, adds room info to
 * the URL, sizes the view and loads it. onDestroyView blanks the WebView, detaches it and returns
 * it to the pool under the same original URL, then unbinds the views.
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

import os.imlive.main.R;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;

public class PlumFlowerRankDialog extends AppCompatDialogFragment {
    private Unbinder mUnbinder;
    @BindView(R.id.ll)
    LinearLayout ll;
    RoundWebView webView;
    private String url;
    private long anchorUid;
    private long anchorShortId;

    /**
     * The URL as passed in, before room info is appended. It is the pool key and supplies the host
     * that in-page navigation may stay on.
     */
    private String originUrl;

    /**
     * Applies settings, the JavaScript bridge, link handling and download handling to the pooled
     * WebView. It does nothing if no WebView was acquired.
     */
    private void initWidget() {
        if (webView == null) return;
        WebSettings mWebSetting = webView.getSettings();
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setBuiltInZoomControls(false);
        mWebSetting.setSupportZoom(false);
        // APP内部显示，隐藏缩放按钮
        mWebSetting.setDisplayZoomControls(false);
        // 启用DOM Storage
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setUseWideViewPort(true);
        // 设置布局算法
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 将图片调整到适合webview的大小
        mWebSetting.setLoadWithOverviewMode(true);
        mWebSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //给webview添加JavaScript接口
        if (getActivity() != null) {
            // Page scripts see the bridge under the name JsAndroid, and it is added only while the
            // fragment has an activity.
            webView.addJavascriptInterface(new JsAndroid(requireActivity()), "JsAndroid");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with popolive go to PageRouter. True is returned even when the
                // fragment is detached, so the WebView never loads them itself.
                if (url.startsWith("popolive")) {
                    if (getActivity() != null) {
                        PageRouter.jump(requireActivity(), url);
                    }
                    return true;
                }
                // Any other non-http scheme is offered to the system as a VIEW intent. If no
                // handler is found the exception is swallowed, and the WebView still does not
                // navigate.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        requireContext().startActivity(intent);
                    } catch (Exception e) {
                        //该异常说明通过该URL打不开相应的应用
                    }
                    return true;
                }
                // An http(s) link to a host other than the original URL's opens in an external
                // app; the host comparison ignores case. If the original URL has no host, for
                // example because it was empty, this check is skipped and every http link stays in
                // the WebView.
                String originHost = Uri.parse(originUrl).getHost();
                if (originHost != null && !originHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    try {
                        requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Same-host links are loaded into this WebView directly, and returning true stops
                // the WebView from loading them a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        //允许浏览器下载
        webView.setDownloadListener(new PlumFlowerRankDialog.MyWebViewDownLoadListener());
    }


    public static PlumFlowerRankDialog newInstance(@NonNull String url,
                                                   long anchorUid,
                                                   long anchorShortId) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("uid", anchorUid);
        args.putLong("anchorShortId", anchorShortId);
        PlumFlowerRankDialog dialog = new PlumFlowerRankDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url", "");
            originUrl = url;
            anchorUid = bundle.getLong("uid");
            anchorShortId = bundle.getLong("anchorShortId");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_plum_rank, null);
        mUnbinder = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(requireContext(), R.style.Theme_Dialog_NO_Background_Fullscreen_NO_dim);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        // Acquiring can yield null. The dialog is then returned with an empty container and
        // nothing is loaded.
        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        if (webView == null) {
            return dialog;
        }
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_trans30));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        initWidget();
        if (getActivity() != null) {
            // Room info is appended only to url. originUrl stays unchanged for the pool key and
            // the host check.
            url = WebExtKt.appendRoomInfo(requireActivity(), url, "", anchorUid, anchorShortId);
        }
        // A pooled WebView may still have an earlier parent, and addView throws if the child
        // already has one, so it is detached first.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);
        // After addView the params are LinearLayout params, so the cast holds. The height is the
        // screen width divided by 0.65; a width of 1080 gives about 1661.5, truncated to 1661.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        float height = (float) (DensityUtil.getScreenWidth() / 0.65);
        int heightInt = (int)(height);
        params.height = heightInt;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(params);
        webView.loadUrl(url);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Loading an empty page and clearing history keep the old page and its back stack from
            // showing when the pool hands this WebView out again.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            // Returned under originUrl, the same key used to acquire it.
            WebViewPools.getInstance().recycle(webView, originUrl);
            webView = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    //html中的下载
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // The download URL is handed to the system as a VIEW intent. If no app can handle it,
            // the exception is ignored and nothing happens.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                //下载文件
                requireContext().startActivity(intent);
            } catch (Exception e) {
                //该异常说明通过该URL打不开相应的应用
            }
        }
    }
}
