// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;

/** Result of GameLoader.loadGameZip for one game, handed on to a ZipResultCallback. */
public class GameZipLoadListener {
    public final GameLoader loader;
    public final CFGameList.GameInfo info;
    public final ZipResultCallback callback;

    public GameZipLoadListener(GameLoader loader, CFGameList.GameInfo info, ZipResultCallback callback) {
        this.loader = loader;
        this.info = info;
        this.callback = callback;
    }

    public void onLoaded(String gameDir) {
        callback.onResult(true, gameDir);
    }

    public void onFailed(String reason) {
        CFL.warn(GameLoader.TAG, "game " + (info == null ? "?" : info.g_id) + ": " + reason);
        callback.onResult(false, null);
    }
}
