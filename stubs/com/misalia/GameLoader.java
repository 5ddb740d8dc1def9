// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
// Finds local game packages. Packages are unpacked under files/cfgame/<id>; downloading them is
// not available here, so only a package already on disk is used.
package com.misalia;

import android.content.Context;

import java.io.File;

public class GameLoader {
    public static final String TAG = "CFGame_GameLoader";

    public interface LoadCallback {
        /** The game is on disk under localPath (which holds index.html). */
        void onLocalGame(String localPath);

        /** No local package: load the game from its URL. */
        void onRemoteGame();
    }

    private final File root;

    public GameLoader(Context context) {
        this.root = new File(context.getFilesDir(), "cfgame");
    }

    /** The directory for this game's package, or "" when there is no storage. */
    public String getGameDir(int gameId) {
        if (!root.isDirectory() && !root.mkdirs()) {
            return "";
        }
        return new File(root, String.valueOf(gameId)).getAbsolutePath();
    }

    /** Uses the package in gameDir when it is complete; otherwise reports failure. */
    public void loadGameZip(String zipUrl, String gameDir, GameZipLoadListener listener) {
        File index = new File(gameDir, "index.html");
        if (index.isFile()) {
            listener.onLoaded(gameDir);
        } else {
            listener.onFailed("package not available: " + zipUrl);
        }
    }
}
