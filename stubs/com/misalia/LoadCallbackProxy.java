// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

import android.os.Handler;
import android.os.Looper;

/** Runs the wrapped callback on the main thread (it touches the web view). */
public class LoadCallbackProxy implements GameLoader.LoadCallback {
    private final GameLoader.LoadCallback target;
    private final Handler main = new Handler(Looper.getMainLooper());

    public LoadCallbackProxy(GameLoader.LoadCallback target) {
        this.target = target;
    }

    @Override
    public void onLocalGame(final String localPath) {
        main.post(() -> target.onLocalGame(localPath));
    }

    @Override
    public void onRemoteGame() {
        main.post(target::onRemoteGame);
    }
}
