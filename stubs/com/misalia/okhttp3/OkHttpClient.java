// Stand-in for the game SDK's relocated OkHttp (com.misalia.okhttp3): wraps okhttp3.OkHttpClient.
package com.misalia.okhttp3;

import java.util.concurrent.TimeUnit;

public final class OkHttpClient {
    public final okhttp3.OkHttpClient delegate;

    private OkHttpClient(okhttp3.OkHttpClient delegate) {
        this.delegate = delegate;
    }

    public Call newCall(okhttp3.Request request) {
        return new Call(delegate.newCall(request));
    }

    public static final class Builder {
        private final okhttp3.OkHttpClient.Builder delegate = new okhttp3.OkHttpClient.Builder();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            delegate.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            delegate.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            delegate.writeTimeout(timeout, unit);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(delegate.build());
        }
    }
}
