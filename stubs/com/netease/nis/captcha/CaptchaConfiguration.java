// Stand-in for the NetEase Yidun captcha SDK (not served here): only the members this app calls.
package com.netease.nis.captcha;

import android.content.Context;

/** Holds the captcha id, listener and timeout given to the builder. */
public class CaptchaConfiguration {
    final Context context;
    final String captchaId;
    final CaptchaListener listener;
    final long timeout;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
        this.timeout = builder.timeout;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private long timeout = 10000;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
