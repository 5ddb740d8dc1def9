// Stand-in for the game SDK's relocated OkHttp (com.misalia.okhttp3): wraps okhttp3.Response.
package com.misalia.okhttp3;

public final class Response {
    private final okhttp3.Response delegate;

    Response(okhttp3.Response delegate) {
        this.delegate = delegate;
    }

    public boolean isSuccessful() {
        return delegate.isSuccessful();
    }

    public int code() {
        return delegate.code();
    }

    /** Null when the response has no body. */
    public ResponseBody body() {
        okhttp3.ResponseBody body = delegate.body();
        return body == null ? null : new ResponseBody(body);
    }
}
