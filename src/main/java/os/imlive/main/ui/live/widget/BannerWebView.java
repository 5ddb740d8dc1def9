/*
 * Shows a web page in a FrameLayout for a FragmentActivity, holding the activity only through a
 * WeakReference. A constructor inflates a layout picked by type, binds webView and calls initView.
 * initView registers on EventBus, configures settings, installs a static CustomWebViewClient that
 * points back to this view weakly, appends room info and loads the URL. That client routes the
 * page's links, and UnionLiveUserEvent posts are passed to the page's getTid function. cleanup
 * runs from destroyDialog or when the view leaves its window, and tears down the client link, the
 * WebView, the EventBus registration and the host reference.
 */
package os.imlive.main.ui.live.widget;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;

import java.lang.ref.WeakReference;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class BannerWebView extends FrameLayout {
    @BindView(R.id.webView)
    LollipopFixedWebView webView;

    /**
     * Weak, so this view and its client do not keep the activity alive. getHost returns null once
     * cleanup clears the reference or the activity is collected.
     */
    private WeakReference<FragmentActivity> mHostRef;

    private String url;
    private int type = 0;

    public BannerWebView(FragmentActivity activity,
                         String url) {
        // The FrameLayout itself gets the application context, while the layout is inflated with
        // the activity's inflater, so the inflated children carry the activity context.
        super(activity.getApplicationContext());
        mHostRef = new WeakReference<>(activity);
        this.url = url;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_banner_no_click_web, this);
        ButterKnife.bind(this, view);
        initView();
    }

    public BannerWebView(FragmentActivity activity,
                         String url, int type) {
        super(activity.getApplicationContext());
        mHostRef = new WeakReference<>(activity);
        this.url = url;
        this.type = type;
        View view;
        // Types 1 and 2 each get their own layout; any other value uses the default one.
        if (type == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.view_banner_no_click_web_2, this);
        } else if (type == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.view_banner_web, this);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.view_banner_no_click_web, this);
        }

        ButterKnife.bind(this, view);
        initView();
    }

    private FragmentActivity getHost() {
        if (mHostRef != null) {
            return mHostRef.get();
        }
        return null;
    }

    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Looks in the in-memory UserManager first and falls back to loading the stored user through
     * UserRepo. The loaded user is cached back into UserManager. Returns null if neither source
     * has one, so getMyUid gives 0 and getMyToken an empty string.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo dbRepo = new UserRepo();
            user = dbRepo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    private void initView() {
        EventBus.getDefault().register(this);
        initWidget();
        // If the host is already gone, the URL is loaded without appendRoomInfo.
        FragmentActivity context = getHost();
        if (context != null) {
            url = WebExtKt.appendRoomInfo(context, url);
        }
        // Both transparent types set background color 0, but only type 1 also clears the
        // background drawable's alpha.
        if (type == 1) {
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        } else if (type == 2) {
            webView.setBackgroundColor(0);
        }
        webView.loadUrl(url);
    }

    private void initWidget() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        // The result of NetworkUtils.j() picks the cache mode once, at construction.
        // LOAD_CACHE_ELSE_NETWORK prefers cached content even when it is stale.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The field is declared further down. Keeping the client there lets cleanup clear the
        // client's back reference to this view.
        webViewClient = new CustomWebViewClient(this);
        webView.setWebViewClient(webViewClient);
    }

    public void destroyDialog() {
        cleanup();
    }

    /**
     * Each URL passed here also goes through appendRoomInfo while the host exists. After cleanup
     * webView is null and the call does nothing.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            FragmentActivity context = getHost();
            if (context != null) {
                url = WebExtKt.appendRoomInfo(context, url);
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Leaving the window triggers full cleanup. A view that is detached and then re-attached has
     * no WebView left and no longer receives events.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleanup();
    }

    private CustomWebViewClient webViewClient;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLivingUser(UnionLiveUserEvent event) {
        if (webView != null && event != null) {
            String jsMethodUrl = "javascript:getTid('" + event.getTid() + "')";
            webView.loadUrl(jsMethodUrl);
            LogUtil.d("BannerNoClickWebView", "setLivingUser:data=" + event.getTid() + " jsMethodUrl=" + jsMethodUrl);
        }
    }

    /**
     * The client's back reference is dropped first. The WebView is then removed from a FrameLayout
     * parent, stopped, pointed at about:blank, stripped of clients, history and cache, and
     * destroyed before its field is nulled. Exceptions in that block are swallowed so that
     * EventBus unregistration and clearing the host still run. A second call finds every field
     * null and isRegistered false, so it changes nothing.
     */
    private void cleanup() {
        try {
            if (webViewClient != null) {
                webViewClient.clear();
                webViewClient = null;
            }
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(webView);
                    }
                }
                webView.stopLoading();
                webView.loadUrl("about:blank");
                webView.setWebViewClient(null);
                webView.setWebChromeClient(null);
                webView.clearHistory();
                webView.clearCache(true);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHostRef != null) {
            mHostRef.clear();
            mHostRef = null;
        }
    }

    /**
     * Static, and holding the banner only weakly, so the WebView's client pins neither the banner
     * nor, through it, the activity.
     */
    public static class CustomWebViewClient extends WebViewClient {
        private WeakReference<BannerWebView> bannerWebViewRef;

        public CustomWebViewClient(BannerWebView bannerWebView) {
            bannerWebViewRef = new WeakReference<>(bannerWebView);
        }

        /**
         * After clear, shouldOverrideUrlLoading consumes every link without acting on it.
         */
        public void clear() {
            if (bannerWebViewRef != null) {
                bannerWebViewRef.clear();
                bannerWebViewRef = null;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Cancelling stops the load on any SSL error, so a page with a certificate problem is
            // never shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            BannerWebView bannerWebView = null;
            if (bannerWebViewRef != null) {
                bannerWebView = bannerWebViewRef.get();
            }
            if (bannerWebView == null) return true;
            if (url.startsWith("popolive")) {
                HttpUrl url2 = HttpUrl.parse(url.replaceAll("popolive", "http"));
                if (url2 == null) {
                    return true;
                }

                // url2.n() picks the action: close does nothing, clearcache wipes the cache and
                // reloads, and reload reloads. Any other value is routed with the original
                // popolive URL.
                if ("close".equals(url2.host())) {
                    return true;
                } else if ("clearcache".equals(url2.host())) {
                    if (bannerWebView.webView != null) {
                        bannerWebView.webView.clearCache(true);
                        bannerWebView.webView.reload();
                    }
                    return true;
                } else if ("reload".equals(url2.host())) {
                    if (bannerWebView.webView != null) {
                        bannerWebView.webView.reload();
                    }
                    return true;
                } else {
                    FragmentActivity hostActivity = getHostActivity(bannerWebView);
                    // Routing runs only while the activity exists and is neither finishing nor
                    // destroyed; otherwise the link is silently dropped.
                    if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                        PageRouter.jump(hostActivity, url);
                    }
                }
            } else {
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    // If no app handles the browsable ACTION_VIEW intent, startActivity throws and
                    // the exception is swallowed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        FragmentActivity hostActivity = getHostActivity(bannerWebView);
                        if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                            hostActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
                return true;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Returns null after cleanup or once the activity has been collected, so callers check for
     * null.
     */
    public static FragmentActivity getHostActivity(BannerWebView banner) {
        return banner.getHost();
    }
}
