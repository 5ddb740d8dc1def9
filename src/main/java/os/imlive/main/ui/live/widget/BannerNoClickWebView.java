/*
 * Hosts a web page inside a FrameLayout for a given FragmentActivity. The constructor inflates a
 * layout picked by type, binds the webView field through ButterKnife and calls initView. initView
 * registers for EventBus events, configures the WebView, appends room info to the URL and loads
 * it. An anonymous WebViewClient intercepts the page's navigation and handles popolive links, http
 * links and other schemes. UnionLiveUserEvent posts are forwarded to the page as a getTid
 * JavaScript call until destroyDialog destroys the WebView; nothing else in this class unregisters
 * from EventBus.
 */
package os.imlive.main.ui.live.widget;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;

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
import os.imlive.main.ui.widget.LollipopFixedNoClickWebView;

public class BannerNoClickWebView extends FrameLayout {
    private static final String APP_CACHE_DIRNAME = "/webcache";
    /**
     * Held strongly for the view's whole lifetime. It serves as the inflater's context, as the
     * argument to appendRoomInfo, and as the activity that starts routed pages and intents.
     */
    private FragmentActivity mHost;

    @BindView(R.id.webView)
    LollipopFixedNoClickWebView webView;

    private String url;
    /**
     * 0 by default; 1 and 2 pick another layout and make the WebView background transparent in
     * initView.
     */
    private int type = 0;

    public BannerNoClickWebView(FragmentActivity context, String url) {
        super(context);
        this.mHost = context;
        this.url = url;
        // Inflating with this as the root attaches the layout to the view, so ButterKnife can find
        // webView in it. Binding must happen before initView touches webView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_no_click_web, this);
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Same as the two-argument constructor, except that type chooses among three layouts. Any
     * value other than 1 or 2 falls back to the default layout.
     */
    public BannerNoClickWebView(FragmentActivity context, String url, int type) {
        super(context);
        this.mHost = context;
        this.url = url;
        this.type = type;
        View view;
        if (type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.view_banner_no_click_web_2, this);
        } else if (type == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.view_banner_no_click_web_3, this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_banner_no_click_web, this);
        }
        ButterKnife.bind(this, view);
        initView();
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
     * Looks in the in-memory UserManager first. Only when it has no user is the stored user loaded
     * through UserRepo and cached back into UserManager, so later calls skip the load. Returns
     * null if neither has one, in which case getMyUid gives 0 and getMyToken an empty string.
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

    /**
     * Registration comes first so events can arrive while the page loads. Settings and the client
     * are applied before loadUrl so the first load already uses them.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        initWidget();
        url = WebExtKt.appendRoomInfo(mHost, url);
        if (type == 1 || type == 2) {
            // A color of 0 is fully transparent. The background alpha is cleared as well, so
            // whatever lies behind the view shows through for types 1 and 2.
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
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
        // The result of NetworkUtils.j() chooses between LOAD_DEFAULT and LOAD_CACHE_ELSE_NETWORK,
        // which serves cached content even when it is stale. The choice is fixed once, at
        // construction.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling stops the load on any SSL error, so a page with a certificate problem
                // is never shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    HttpUrl url2 = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (url2 == null) {
                        return true;
                    }
                    // url2.n() selects the action: close does nothing here, clearcache wipes the
                    // cache and reloads, and reload reloads. Any other value goes to
                    // PageRouter.jump with the original popolive URL, not url2.
                    if ("close".equals(url2.host())) {
                        return true;
                    } else if ("clearcache".equals(url2.host())) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                        return true;
                    } else if ("reload".equals(url2.host())) {
                        if (webView != null) {
                            webView.reload();
                        }
                        return true;
                    } else {
                        PageRouter.jump(getHostActivity(BannerNoClickWebView.this), url);
                    }
                } else {
                    // The prefix test also matches https.
                    if (url.startsWith("http")) {
                        view.loadUrl(url);
                    } else {
                        // Other schemes go to whichever app handles a browsable ACTION_VIEW
                        // intent. If none does, startActivity throws and the exception is only
                        // printed.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(url));
                            getHostActivity(BannerNoClickWebView.this).startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    /**
     * The WebView is destroyed and EventBus unregistered only while webView is still bound. Any
     * exception is logged rather than thrown.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            LogUtil.i("" + e);
        }
    }


    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLivingUser(UnionLiveUserEvent event) {
        if (webView != null && event != null) {
            String jsMethodUrl = "javascript:getTid('" + event.getTid() + "')";
            webView.loadUrl(jsMethodUrl);
            LogUtil.d("BannerNoClickWebView", "setLivingUser:data=" + event.getTid() + " jsMethodUrl=" + jsMethodUrl);
        }
    }

    /**
     * Static accessor through which the anonymous WebViewClient reaches the host via
     * BannerNoClickWebView.this.
     */
    public static FragmentActivity getHostActivity(BannerNoClickWebView instance) {
        return instance.mHost;
    }
}
