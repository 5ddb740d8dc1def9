/*
 * The VIP screen: a header with the user's avatar, name and VIP state (level badge, or "not a
 * member"), above the VIP web page where levels are shown and bought. The page is UrlConfig's VIP
 * page with the usual user parameters and, when the launching intent has one, the "sceneCode" of
 * the item that led here (a VIP car, a gift), so the page can open at the matching level. The page
 * talks to the app through JsAndroid. The VIP state is read from the signed-in user and fetched
 * again on every resume, so a purchase made in the page shows when the user comes back.
 */
package os.imlive.main.ui.me.info.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.vm.UserViewModel;

public class VipActivity extends BaseActivity {

    /** Optional extra: the scene code of the item that sent the user here, as a String. */
    public static final String EXTRA_SCENE_CODE = "sceneCode";

    private ImageView avatarImg;
    private TextView nameTv;
    private TextView stateTv;
    private ImageView badgeImg;
    private WebView webView;

    private String sceneCode;
    private UserViewModel userViewModel;

    @Override
    public int getLayoutID() {
        return R.layout.activity_vip;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        sceneCode = getIntent().getStringExtra(EXTRA_SCENE_CODE);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initViews() {
        findViewById(R.id.iv_vip_back).setOnClickListener(v -> onBackPressed());
        avatarImg = findViewById(R.id.iv_vip_avatar);
        nameTv = findViewById(R.id.tv_vip_name);
        stateTv = findViewById(R.id.tv_vip_state);
        badgeImg = findViewById(R.id.iv_vip_badge);
        webView = findViewById(R.id.web_vip);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        // Links of the page to its own host stay in this view; links to other hosts open outside.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (!link.startsWith("http") || WebExtKt.isSameHost(link, UrlConfig.getVIP())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception ignored) {
                }
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        String extra = TextUtils.isEmpty(sceneCode) ? "" : "&sceneCode=" + sceneCode;
        webView.loadUrl(WebExtKt.appendRoomInfo(this, UrlConfig.getVIP(), extra));
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        showVipState(userInfo == null ? null : userInfo.getUserBase());
        long uid = UserManager.getInstance().getMyUid();
        if (uid > 0) {
            userViewModel.fetchUserInfo(uid).observe(this, response -> {
                if (response.succeed() && response.getData() != null) {
                    showVipState(response.getData().getUserBase());
                }
            });
        }
    }

    /**
     * vipLevel is "none" (or empty) without membership, otherwise a name such as "vip5".
     */
    private void showVipState(@Nullable UserBase userBase) {
        if (userBase == null) {
            return;
        }
        ImageLoader.loadCircle(this, userBase.getAvatar(), avatarImg, R.drawable.default_img_circle);
        nameTv.setText(userBase.getName() == null ? "" : userBase.getName());
        String vipLevel = userBase.getVipLevel();
        boolean isVip = !TextUtils.isEmpty(vipLevel) && !"none".equals(vipLevel);
        if (isVip) {
            stateTv.setText(vipLevel.toUpperCase() + " 会员");
        } else {
            stateTv.setText("未开通会员");
        }
        if (isVip && !TextUtils.isEmpty(userBase.getVipImage())) {
            badgeImg.setVisibility(View.VISIBLE);
            ImageLoader.load(this, userBase.getVipImage(), badgeImg);
        } else {
            badgeImg.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the page through JsAndroid (off the main thread): "0" asks for dark status-bar
     * text and icons, "1" for light ones; any other value changes nothing.
     */
    public void getStateColor(final String color) {
        runOnUiThread(() -> {
            if (color == null || isFinishing()) {
                return;
            }
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if ("0".equals(color)) {
                decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if ("1".equals(color)) {
                decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.removeJavascriptInterface("JsAndroid");
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
