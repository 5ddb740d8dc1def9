/*
 * Shows a web page over the live room in a full-screen dialog with a transparent background and no
 * dimming. The url comes from the arguments and, before loading, is rewritten by
 * WebExtKt.appendRoomInfo. The client sends "popolive" links to PageRouter, hands other non-http
 * links to the system as view intents, and loads http(s) links in place. Downloads open as
 * external view intents. The WebView is destroyed when the fragment's view is torn down.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import os.imlive.main.R;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.LollipopFixedWebView;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * 直播间透明背景的webview弹窗
 */
public class LiveAlphaWebViewDialog extends BaseDialog {

    /**
     * Holds the argument url, then is replaced by the room-info version just before loading.
     */
    private String url;
    private LollipopFixedWebView webView;
    /**
     * Captured in onCreate. Used as the context for inflation and the Dialog, and to start
     * intents.
     */
    private FragmentActivity fragmentActivity;

    /**
     * Passes the url through the arguments bundle, so it survives the fragment being recreated.
     */
    public static LiveAlphaWebViewDialog newInstance(String webViewUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webViewUrl);
        LiveAlphaWebViewDialog dialog = new LiveAlphaWebViewDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url", "");
        }
    }
    /**
     * Builds its own Dialog instead of using onCreateView. initWidget must run before loadUrl so
     * the settings and client apply to the first load.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = View.inflate(fragmentActivity, R.layout.dialog_live_alpha_web_view, null);

        webView = dialogView.findViewById(R.id.webView);
        // dismissAllowingStateLoss lets the close button work even after the activity has saved
        // its state.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v->dismissAllowingStateLoss());

        Dialog dialog = new Dialog(fragmentActivity, R.style.FullScreenDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-size window with zero dim, so only the page's own pixels cover the room.
        window.setDimAmount(0f);

        initWidget();

        url = WebExtKt.appendRoomInfo(fragmentActivity,url);
        webView.loadUrl(url);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyDialog();
    }


    /**
     * Hides the WebView and then destroys it. Any exception is swallowed, so teardown cannot crash
     * the host.
     */
    private void destroyDialog(){
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        }catch (Exception e){}
    }

    /**
     * Any download link is handed to the system as a view intent. If no app can handle it, the
     * exception is ignored.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            }catch (Exception e){}
        }
    }

    private void initWidget() {
        try {
            // Software layer and transparent background let the page's transparent areas show the
            // room behind. Failures here are ignored, and setup continues.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.setBackgroundColor(Color.TRANSPARENT);
        }catch (Exception e){}
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")){
                    PageRouter.jump(fragmentActivity, url);
                    return true;
                }
                if(!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {e.printStackTrace();}
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

}
