// Stand-in for the game SDK's relocated OkHttp (com.misalia.okhttp3): wraps okhttp3.Call.
package com.misalia.okhttp3;

import java.io.IOException;

public final class Call {
    private final okhttp3.Call delegate;

    Call(okhttp3.Call delegate) {
        this.delegate = delegate;
    }

    public void enqueue(final Callback callback) {
        delegate.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try {
                    callback.onResponse(Call.this, new Response(response));
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        delegate.cancel();
    }
}
