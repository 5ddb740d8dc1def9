// Stand-in for the NetEase Yidun one-click login SDK (not served here): only the members this app calls.
// The config only holds what the builder was given; with no carrier service no login page is shown.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each setter stores its value under a fixed string key, so a repeated call keeps only the last
 * value. setDialogMode packs its six arguments into one int array with booleans as 1 or 0, so
 * (true, 300, 400, 0, 0, false) is stored as [1, 300, 400, 0, 0, 0]. build copies the map and the
 * custom-view list into unmodifiable collections, so builder calls made after build leave that
 * config unchanged. The Context passed to build is not used.
 */
public class UnifyUiConfig {
    /** A view added to the login page, with its id, position type and click listener. */
    public static class CustomViewHolder {
        public final View view;
        public final String viewId;
        public final int type;
        public final LoginUiHelper.CustomViewListener listener;

        CustomViewHolder(View view, String viewId, int type, LoginUiHelper.CustomViewListener listener) {
            this.view = view;
            this.viewId = viewId;
            this.type = type;
            this.listener = listener;
        }
    }

    private final Map<String, Object> values;
    private final List<CustomViewHolder> customViews;
    private final ClickEventListener clickEventListener;

    private UnifyUiConfig(Builder builder) {
        values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
        clickEventListener = builder.clickEventListener;
    }

    public Object getValue(String name) {
        return values.get(name);
    }

    public List<CustomViewHolder> getCustomViews() {
        return customViews;
    }

    public ClickEventListener getClickEventListener() {
        return clickEventListener;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomViewHolder> customViews = new ArrayList<>();
        private ClickEventListener clickEventListener;

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setDialogMode(boolean isDialogMode, int width, int height, int x, int y, boolean isBottom) {
            return put("dialogMode", new int[]{isDialogMode ? 1 : 0, width, height, x, y, isBottom ? 1 : 0});
        }

        public Builder setBackgroundImage(String name) { return put("backgroundImage", name); }
        public Builder setLogoIconDrawable(Drawable drawable) { return put("logoIconDrawable", drawable); }
        public Builder setHideNavigation(boolean hide) { return put("hideNavigation", hide); }
        public Builder setNavigationTitle(String title) { return put("navigationTitle", title); }
        public Builder setNavigationTitleColor(int color) { return put("navigationTitleColor", color); }
        public Builder setHideNavigationBackIcon(boolean hide) { return put("hideNavigationBackIcon", hide); }
        public Builder setNavigationHeight(int height) { return put("navigationHeight", height); }
        public Builder setLoginBtnText(String text) { return put("loginBtnText", text); }
        public Builder setLoginBtnBackgroundRes(String name) { return put("loginBtnBackgroundRes", name); }
        public Builder setLoginBtnHeight(int height) { return put("loginBtnHeight", height); }
        public Builder setLoginBtnWidth(int width) { return put("loginBtnWidth", width); }
        public Builder setLoginBtnTextColor(int color) { return put("loginBtnTextColor", color); }
        public Builder setLoginBtnTextSize(int size) { return put("loginBtnTextSize", size); }
        public Builder setLoginBtnBottomYOffset(int offset) { return put("loginBtnBottomYOffset", offset); }
        public Builder setMaskNumberTopYOffset(int offset) { return put("maskNumberTopYOffset", offset); }
        public Builder setMaskNumberSize(int size) { return put("maskNumberSize", size); }
        public Builder setSloganColor(int color) { return put("sloganColor", color); }
        public Builder setSloganSize(int size) { return put("sloganSize", size); }
        public Builder setSloganTopYOffset(int offset) { return put("sloganTopYOffset", offset); }
        public Builder setCheckedImageName(String name) { return put("checkedImageName", name); }
        public Builder setUnCheckedImageName(String name) { return put("unCheckedImageName", name); }
        public Builder setPrivacyMarginLeft(int margin) { return put("privacyMarginLeft", margin); }
        public Builder setPrivacyMarginRight(int margin) { return put("privacyMarginRight", margin); }
        public Builder setPrivacyTextMarginLeft(int margin) { return put("privacyTextMarginLeft", margin); }
        public Builder setPrivacyBottomYOffset(int offset) { return put("privacyBottomYOffset", offset); }
        public Builder setCheckBoxGravity(int gravity) { return put("checkBoxGravity", gravity); }
        public Builder setPrivacyTextGravityCenter(boolean center) { return put("privacyTextGravityCenter", center); }
        public Builder setPrivacyTextColor(int color) { return put("privacyTextColor", color); }
        public Builder setPrivacyProtocolColor(int color) { return put("privacyProtocolColor", color); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setLogoHeight(int height) { return put("logoHeight", height); }
        public Builder setLogoWidth(int width) { return put("logoWidth", width); }
        public Builder setPrivacyTextStart(String text) { return put("privacyTextStart", text); }
        public Builder setProtocolText(String text) { return put("protocolText", text); }
        public Builder setProtocol2Text(String text) { return put("protocol2Text", text); }
        public Builder setProtocolLink(String link) { return put("protocolLink", link); }
        public Builder setProtocol2Link(String link) { return put("protocol2Link", link); }

        public Builder setClickEventListener(ClickEventListener listener) {
            this.clickEventListener = listener;
            return this;
        }

        public Builder addCustomView(View view, String viewId, int type, LoginUiHelper.CustomViewListener listener) {
            customViews.add(new CustomViewHolder(view, viewId, type, listener));
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
