/*
 * Fetches the IM server setting over HTTP and reports the parsed result to a FetchCallback. fetch
 * builds a new OkHttpClient on every call, with a retrying interceptor and ChangePathInterceptor.
 * It enqueues one request to the configured URL and reports through onFetched or onFailed from
 * OkHttp's callback thread. RetryInterceptor retries only when an attempt throws an IOException.
 */
package com.lorbevia.im.mqtt.manager;

import com.google.gson.Gson;
import com.lorbevia.im.api.ConnOpts;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import os.imlive.framework.interceptor.ChangePathInterceptor;
import os.imlive.framework.utils.LogUtil;

public final class IMSettingFetcher {

    private static final String TAG = "mqtt" + IMSettingFetcher.class.getName();
    private final FetchCallback callback;

    public IMSettingFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    public void fetch(ConnOpts connOpts) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The retry limit comes from ConnOpts; both interceptors are registered through builder.a
        // in this order.
        builder.addInterceptor(new RetryInterceptor(connOpts.getImSettingMaxFetchRetry()));
        builder.addInterceptor(new ChangePathInterceptor());

        // Plain HTTP URLs get an explicit list of connection specs
        if (connOpts.getImSettingRequestUrl().startsWith("http://")) {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS));
        }

        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
                .url(connOpts.getImSettingRequestUrl())
                .build();
        // enqueue returns at once and the callbacks below run later on an OkHttp worker thread, so
        // fetch itself never reports a result.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logErrorTagged(TAG, "Fetch IM server setting failed, url=" + connOpts.getImSettingRequestUrl()
                        + ", IOException=" + (e == null ? "null" : e.toString()));
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String body = response.body().string();
                    LogUtil.logDebugTagged(TAG, "Fetch IM Server setting, response body=" + body);
                    try {
                        // Gson maps the body onto IMServerResponse. Malformed JSON throws and ends
                        // in onFailed. An exception thrown by onFetched itself is caught here as
                        // well, so onFailed can follow onFetched.
                        IMServerResponse serverResponse = new Gson().fromJson(body, IMServerResponse.class);
                        callback.onFetched(serverResponse);
                    } catch (Exception e) {
                        callback.onFailed();
                    }
                } else {
                    // When response.e() is null the fetch counts as failed and nothing is parsed.
                    LogUtil.logDebugTagged(TAG, "Fetch IM server setting failed, empty response body");
                    callback.onFailed();
                }
            }
        });
    }

    // A retry-able implementation of interceptor that allows recovery from exceptions
    // raised from okhttp.
    public static class RetryInterceptor implements Interceptor {

        private final int maxRetry;

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            RespOrException respOrException = tryResponse(chain);
            if (respOrException.response != null) {
                return respOrException.response;
            }
            int maxRetry = this.maxRetry;
            int retryNum = 0;
            // Each retry waits 10 seconds, and a retry that yields an unsuccessful response keeps
            // looping. With maxRetry 3 and every attempt throwing, there are 4 attempts and about
            // 30 seconds of sleep before the last IOException is rethrown. With maxRetry 0, the
            // first IOException is rethrown at once.
            while (!respOrException.isRespSuccessful() && retryNum < maxRetry) {
                if (respOrException.response != null) {
                    respOrException.response.close();
                }
                retryNum++;
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    // Ignore
                }
                respOrException = tryResponse(chain);
            }
            // A null response here means every attempt threw, so ioe holds the last exception.
            if (respOrException.response == null) {
                throw respOrException.ioe;
            }
            return respOrException.response;
        }

        private RespOrException tryResponse(Chain chain) {
            // Captures either the response or the IOException, so the caller can decide whether to
            // retry instead of unwinding.
            RespOrException respOrException = new RespOrException();
            okhttp3.Response response = null;
            try {
                response = chain.proceed(chain.request());
                respOrException.response = response;
            } catch (IOException e) {
                respOrException.ioe = e;
            }
            return respOrException;
        }

        public static class RespOrException {

            Response response;

            IOException ioe;

            public boolean isRespSuccessful() {
                // Success requires a response and a true result from response.p().
                return response != null && response.isSuccessful();
            }
        }
    }

    public interface FetchCallback {

        void onFetched(IMServerResponse response);

        void onFailed();
    }

    public static class IMServerResponse {

        private final String url;

        public IMServerResponse(String url) {
            this.url = url;
        }

        public String getUrl() {
            if (this.url.endsWith("/")) {
                return this.url.substring(0, this.url.length() - 1);
            }
            return this.url;
        }
    }
}
