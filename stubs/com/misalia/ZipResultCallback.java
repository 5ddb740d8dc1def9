// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

/** Turns a package result into a local or remote load. */
public class ZipResultCallback {
    private final GameLoader.LoadCallback callback;

    public ZipResultCallback(GameLoader.LoadCallback callback) {
        this.callback = callback;
    }

    public void onResult(boolean ok, String gameDir) {
        if (ok && gameDir != null) {
            callback.onLocalGame(gameDir);
        } else {
            callback.onRemoteGame();
        }
    }
}
