// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
// State of the signed-in user and the game on screen.
package com.misalia.gamelibrary;

import com.misalia.GameEngine;
import com.misalia.gamelibrary.module.CFGameList;

public final class GameSession {
    public static final String TAG = "CFGame_GameSession";

    private static volatile String sUserInfo;
    private static volatile String sToken;
    private static volatile long sTokenExpiresAt;
    private static volatile int sCurrentGameId;

    private GameSession() {
    }

    /** The signed-in user, or null while nobody is signed in. */
    public static String getUserInfo() {
        return sUserInfo;
    }

    static void setToken(String token, long leftTimeSeconds) {
        sToken = token;
        sTokenExpiresAt = System.currentTimeMillis() + leftTimeSeconds * 1000L;
    }

    public static int getCurrentGameId() {
        return sCurrentGameId;
    }

    public static void setCurrentGameId(int gameId) {
        sCurrentGameId = gameId;
    }

    /** The listed game with this id, or null. */
    public static CFGameList.GameInfo getGameInfo(int gameId) {
        GameEngine engine = CFGameSDK.gGameEngine;
        if (engine == null || engine.gameList == null) {
            return null;
        }
        for (CFGameList.GameInfo info : engine.gameList) {
            if (info != null && info.g_id == gameId) {
                return info;
            }
        }
        return null;
    }

    /** Closes the game window and tells the app the game page closed. */
    public static void closeGame() {
        CFGameSDK.finishGameWindow();
        CFGameSDK.ICFBizCallback biz = CFGameSDK.bizCallback;
        if (biz != null) {
            biz.onGamePageClose();
        }
    }

    static void clear() {
        sUserInfo = null;
        sToken = null;
        sTokenExpiresAt = 0L;
        sCurrentGameId = 0;
    }
}
