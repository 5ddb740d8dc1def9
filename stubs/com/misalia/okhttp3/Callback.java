// Stand-in for the game SDK's relocated OkHttp (com.misalia.okhttp3): mirrors okhttp3.Callback.
package com.misalia.okhttp3;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
