/*
 * Shows a transparent bottom sheet whose WebView loads the url passed in, after room info is
 * appended to it. Settings, navigation and download handling are set up before the first load.
 * In-page navigation is always taken over: links with the app prefix go to PageRouter, other
 * non-http schemes go to an outside app, and http or https pages load back into the same view.
 * Downloads are handed to an outside app through a listener that holds the activity weakly. On
 * view destruction the WebView is emptied, detached, destroyed and nulled before the bindings are
 * released.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;

public class HostToChallengeDialog extends AppCompatDialogFragment {
    RoundWebView webView;

    private Unbinder mUnbinder;

    /**
     * Read from the uid argument in onCreate; stays 0 when no arguments were set.
     */
    private long anchorUid = 0;
    private String url;

    /**
     * Returns an empty string when no user is found either in memory or in the repository.
     */
    private String getMyToken() {
        String token = "";
        User myUser = getUser();
        if (myUser != null) {
            token = myUser.getToken();
        }
        return token;
    }

    private long getMyUid() {
        long uid = 0;
        User myUser = getUser();
        if (myUser != null) {
            uid = myUser.getUid();
        }

        return uid;
    }

    /**
     * Falls back to the repository when the manager has no user, and stores what it loads so later
     * calls skip the load. It may still return null.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    private void initWidget() {
        WebSettings webSetting = webView.getSettings();
        // JavaScript and DOM storage are turned on for the page. Zoom is fully off, and pages are
        // fitted to the view width.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default handling cancels loading pages with certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never navigates on its own. If the
                // activity is gone or finishing, the link is dropped.
                final FragmentActivity activity = getActivity();

                if (activity != null && !activity.isFinishing()) {
                    // This prefix is checked first, so such links go to in-app routing with this
                    // dialog passed along.
                    if (url.startsWith("popolive")) {
                        PageRouter.jump(activity, HostToChallengeDialog.this, url);
                        return true;
                    } else if (!url.startsWith("http")) {
                        try {
                            final Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // no app can handle this scheme
                        }
                    } else {
                        // https also matches the http prefix, so secure pages load here too.
                        view.loadUrl(url);
                    }
                }

                return true;
            }
        });

        final FragmentActivity activity = getActivity();

        // The download listener is attached only while the activity is alive; otherwise any
        // earlier one is cleared.
        if (activity != null && !activity.isFinishing()) {
            webView.setDownloadListener(new MyWebViewDownLoadListener(activity));
        } else {
            webView.setDownloadListener(null);
        }
    }

    public static HostToChallengeDialog newInstance(String url, long uid) {
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("uid", uid);
        final HostToChallengeDialog fragment = new HostToChallengeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing once webView is null, so later calls are no-ops. The view is removed from its
     * parent before destroy, and any exception during teardown is swallowed so destruction goes
     * on.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.loadUrl("about:blank");
                webView.setWebViewClient(null);
                webView.setDownloadListener(null);
                webView.setOnClickListener(null);
                webView.setOnLongClickListener(null);
                webView.clearHistory();
                webView.clearCache(true);
                webView.clearFormData();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url", "");
            anchorUid = args.getLong("uid");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireActivity throws if the fragment isn't attached, so this must run while attached.
        final FragmentActivity activity = requireActivity();
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.dialog_host_to_challenge, null);
        mUnbinder = ButterKnife.bind(this, view);
        webView = view.findViewById(R.id.webView);
        final Dialog dialog = new Dialog(activity, R.style.Dialog_GuardList);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);

        // Both the color and the background alpha are cleared, so the page draws over a fully
        // transparent sheet.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);

        window.getAttributes();

        // Settings and the client must be in place before loadUrl so that the first page uses
        // them.
        initWidget();
        url = WebExtKt.appendRoomInfo(activity, url);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The height is screen width divided by 0.65, so a 1080 px wide screen gives 1661 px. The
        // cast needs the WebView's parent to be a LinearLayout.
        layoutParams.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
        LogUtil.logInfo("url = " + url);
        webView.loadUrl(url);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // WebView teardown runs after super and before unbind. destroyDialog nulls the webView
        // field itself, and unbind then clears the remaining bindings.
        destroyDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * webView监听文件下载并跳转到外界打开
     */
    public static class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * Held weakly so the listener kept by the WebView doesn't keep a destroyed activity alive.
         */
        private final WeakReference<FragmentActivity> activityRef;

        public MyWebViewDownLoadListener(final FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Opens the download url with ACTION_VIEW in whatever app handles it. Nothing happens if
         * the activity is gone or finishing, and a launch failure is ignored.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            final FragmentActivity activity = activityRef.get();

            if (activity != null && !activity.isFinishing()) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }
}
