// Stand-in for the game SDK's relocated OkHttp (com.misalia.okhttp3): wraps okhttp3.ResponseBody.
package com.misalia.okhttp3;

import java.io.IOException;

public final class ResponseBody {
    private final okhttp3.ResponseBody delegate;

    ResponseBody(okhttp3.ResponseBody delegate) {
        this.delegate = delegate;
    }

    public String string() throws IOException {
        return delegate.string();
    }
}
