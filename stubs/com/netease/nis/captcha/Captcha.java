// Stand-in for the NetEase Yidun captcha SDK (not served here): only the members this app calls.
// The captcha service cannot be reached, so validate() never yields a validate token: the
// configured listener gets onError on the main thread.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    /** Error code reported when no captcha service is available. */
    public static final int NO_SERVICE_ERROR = -1;

    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();

    private Handler pending;
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        if (pending == null) {
            pending = new Handler(Looper.getMainLooper());
        }
        pending.post(() -> config.listener.onError(NO_SERVICE_ERROR, "captcha service unavailable"));
    }

    public void destroy() {
        if (pending != null) {
            pending.removeCallbacksAndMessages(null);
            pending = null;
        }
        configuration = null;
    }
}
