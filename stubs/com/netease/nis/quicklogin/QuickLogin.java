// Stand-in for the NetEase Yidun one-click login SDK (not served here): only the members this app calls.
// No carrier gateway can be reached, so no number is prefetched and no token is issued: both
// listeners get their error callback on the main thread.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    /** Code passed to onGetTokenError when no one-click login service is available. */
    public static final int NO_SERVICE_ERROR = -1;
    private static final String NO_SERVICE_MSG = "one-click login service unavailable";

    private static final QuickLogin INSTANCE = new QuickLogin();

    private Context context;
    private String businessId;
    private UnifyUiConfig unifyUiConfig;

    private QuickLogin() {
    }

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.context = context == null ? null : context.getApplicationContext();
        this.businessId = businessId;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        this.unifyUiConfig = config;
    }

    public UnifyUiConfig getUnifyUiConfig() {
        return unifyUiConfig;
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetMobileNumberError(null, NO_SERVICE_MSG));
    }

    public void onePass(final QuickLoginTokenListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenError(null, NO_SERVICE_ERROR, NO_SERVICE_MSG));
    }

    /** No login page is ever opened, so there is nothing to close. */
    public void quitActivity() {
    }
}
