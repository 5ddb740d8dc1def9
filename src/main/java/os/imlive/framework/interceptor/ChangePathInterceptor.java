/*
 * OkHttp interceptor that sends every request to the current host: the URL goes through
 * ChangeHost's normalizeHost, and a request whose URL changes is rebuilt with the new URL (method,
 * headers and body kept). Requests already on the current host pass through untouched.
 */
package os.imlive.framework.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import os.imlive.framework.utils.ChangeHostKt;

public class ChangePathInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String original = request.url().toString();
        String changed = ChangeHostKt.normalizeHost(original);
        if (changed.equals(original)) {
            return chain.proceed(request);
        }
        HttpUrl url = HttpUrl.parse(changed);
        if (url == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
