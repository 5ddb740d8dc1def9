// Stand-in for the Tencent QQ OpenSDK (not served here): only the members this app calls.
// There is no QQ client to hand requests to: login signs nobody in and shares send nothing; each
// request reports onError to its listener on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.Constants;

public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context == null ? null : context.getApplicationContext());
    }

    public String getAppId() {
        return appId;
    }

    /** No session is ever opened. */
    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener, "QQ login unavailable: no QQ client");
        return Constants.ERROR_UNKNOWN;
    }

    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "QQ share unavailable: no QQ client");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "Qzone share unavailable: no QQ client");
    }

    /**
     * Results would come from the QQ client's activity, which is never started here, so there is
     * nothing to hand to the listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void fail(final IUiListener listener, final String message) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(Constants.ERROR_UNKNOWN, message, null)));
    }
}
