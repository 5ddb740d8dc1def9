/*
 * OkHttp interceptor that reports each request's start and end to a listener: beforeRequest runs
 * before the call goes out and afterResponse once the response headers are in or the call failed,
 * both with the request URL. Used to pause background downloads while a listed page request runs.
 */
package os.imlive.framework.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    public interface ProgressListener {
        void beforeRequest(HttpUrl url);

        void afterResponse(HttpUrl url);
    }

    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (listener != null) {
            listener.beforeRequest(request.url());
        }
        try {
            return chain.proceed(request);
        } finally {
            if (listener != null) {
                listener.afterResponse(request.url());
            }
        }
    }
}
