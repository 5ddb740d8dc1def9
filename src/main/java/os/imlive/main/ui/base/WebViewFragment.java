/*
 * Fragment that shows an in-app web page in a ButterKnife-bound WebView. The URL and options
 * arrive through fragment arguments, are read in initVariables, and the page loads once the view
 * is built in initViews. A custom WebViewClient routes navigation three ways: popolive: links
 * become local commands or app page jumps, other non-http schemes go to an external VIEW intent,
 * and http(s) stays inside the WebView. Downloads are also handed to a VIEW intent. On resume,
 * unless disabled, the page's refreshData script is invoked.
 */
package os.imlive.main.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;

import okhttp3.HttpUrl;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class WebViewFragment extends BaseFragment {


    private static final String APP_CACHE_DIRNAME = "/webcache";
    /**
     * 1 means call the page's refreshData on every resume; any other value turns that off.
     */
    private int needResumeRefresh = 1;
    @BindView(R.id.webView)
    LollipopFixedWebView webView;
    private String url;
    private boolean alphaBg;

    public WebViewFragment() {
    }

    /**
     * Arguments go into a Bundle so they survive fragment recreation; each constructor sets only
     * one option, and the other falls back to its default in initVariables.
     */
    public WebViewFragment(@NonNull FragmentActivity context, String url, int needResumeRefresh) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("needResumeRefresh", needResumeRefresh);
        setArguments(args);
    }

    public WebViewFragment(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("alphaBg", alphaBg);
        setArguments(args);
    }

    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Prefers the in-memory user; on a miss it loads from UserRepo and caches the result back into
     * UserManager so later calls skip the repository.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo userRepo = new UserRepo();
            user = userRepo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            } else {
                return null;
            }
        }
        return user;
    }

    private void initView() {
        initWidget();
        url = WebExtKt.appendRoomInfo(requireActivity(),url);
        // Zero colour plus zero background alpha make the WebView transparent so the host behind
        // it shows through.
        if (alphaBg) {
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }
        LogUtil.logInfo("url = " + url);
        webView.loadUrl(url);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initViews(View view) {
        initView();
    }

    @Override
    public void initVariables(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            // Example: built with the alphaBg constructor, the needResumeRefresh key is absent, so
            // it reads as 1 and resume refresh stays on; built with the other constructor, alphaBg
            // reads as false.
            needResumeRefresh = args.getInt("needResumeRefresh", 1);
            alphaBg = args.getBoolean("alphaBg");
        }
    }

    /**
     * Empty, so any call to loadData does nothing here; the page is loaded from initView instead.
     */
    @Override
    public void loadData() {

    }

    private void initWidget() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        // Chosen once at setup: online uses normal HTTP caching, offline serves cached copies even
        // if stale and only then tries the network.
        if (NetworkUtils.isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         super.onReceivedSslError(view, handler, error);
                                         // Any certificate error cancels the load, so the page
                                         // does not continue over that connection.
                                         handler.cancel();
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         if (url.startsWith("popolive")) {
                                             HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
                                             if (httpUrl == null) {
                                                 return true;
                                             }
                                             if ("close".equals(httpUrl.host())) {
                                                 // "close" is consumed without further action
                                             } else if ("clearcache".equals(httpUrl.host())) {
                                                 if (webView != null) {
                                                     webView.clearCache(true);
                                                     webView.reload();
                                                 }
                                             } else if ("reload".equals(httpUrl.host())) {
                                                 if (webView != null) {
                                                     webView.reload();
                                                 }
                                             } else {
                                                 PageRouter.jump(getHostActivity(WebViewFragment.this), url);
                                             }
                                             return true;
                                         } else if (!url.startsWith("http")) {
                                             try {
                                                 Intent intent = new Intent();
                                                 intent.setAction("android.intent.action.VIEW");
                                                 Uri content_url = Uri.parse(url);
                                                 intent.setData(content_url);
                                                 getHostActivity(WebViewFragment.this).startActivity(intent);
                                             } catch (Exception e) {
                                                 e.printStackTrace();
                                             }
                                             return true;
                                         }
                                         // Plain http(s) links load in this same WebView rather
                                         // than leaving the app.
                                         view.loadUrl(url);
                                         return true;
                                     }
                                 }
        );
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Hides and destroys the WebView, swallowing any exception; after this the view must not be
     * used again.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached, so callers must
     * run while attached.
     */
    public static FragmentActivity getHostActivity(WebViewFragment webViewFragment) {
        return webViewFragment.requireActivity();
    }

    /**
     * Passes every download URL to an external VIEW intent instead of downloading in-app; the
     * other callback parameters are ignored.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url,
                                    String userAgent,
                                    String contentDisposition,
                                    String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getHostActivity(WebViewFragment.this).startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the page's refreshData function through a javascript: URL; the null check covers a
        // resume without a bound view.
        if (webView != null && needResumeRefresh == 1) {
            webView.loadUrl("javascript:refreshData" + "&&refreshData()");
        }
    }

}
