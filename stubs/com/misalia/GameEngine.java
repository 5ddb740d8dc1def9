// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

import android.content.Context;

import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.module.CFGetConfig;

import java.util.ArrayList;
import java.util.List;

/** What the SDK knows after init: config, game list and the loader for local game packages. */
public class GameEngine {
    /** 1 = the config decides about the close button, 2 = always add one. */
    public int screenType = 1;
    public CFGetConfig.ConfigData config = new CFGetConfig.ConfigData();
    public List<CFGameList.GameInfo> gameList = new ArrayList<>();
    public final GameLoader gameLoader;
    public final int appId;

    public GameEngine(Context context, int appId) {
        this.appId = appId;
        this.gameLoader = new GameLoader(context);
    }
}
