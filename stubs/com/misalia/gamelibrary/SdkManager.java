// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
// Receives the results of the SDK's server calls and keeps them in the game engine.
package com.misalia.gamelibrary;

import com.misalia.GameEngine;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.misalia.gamelibrary.utils.CFL;

import java.util.ArrayList;
import java.util.List;

public final class SdkManager {
    private static final String TAG = "CFGame_SdkManager";

    private SdkManager() {
    }

    public static void setConfig(CFGetConfig.ConfigData config) {
        GameEngine engine = CFGameSDK.gGameEngine;
        if (engine != null && config != null) {
            engine.config = config;
        }
    }

    public static void setGameList(List<CFGameList.GameInfo> list) {
        GameEngine engine = CFGameSDK.gGameEngine;
        if (engine != null) {
            engine.gameList = list == null ? new ArrayList<CFGameList.GameInfo>() : new ArrayList<>(list);
        }
    }

    /** A failed server call: logged and reported to the sign-in callback as a login failure. */
    public static void notifyError(int code, String msg) {
        CFL.error(TAG, "error code=" + code + ", msg=" + msg);
        CFGameSDK.ICFLoginCallback callback = CFGameSDK.loginCallback;
        if (callback != null) {
            callback.onLoginFail(code, msg);
        }
    }

    public static void onTokenRefreshed(String token, long leftTime) {
        GameSession.setToken(token, leftTime);
        CFGameSDK.ICFLoginCallback callback = CFGameSDK.loginCallback;
        if (callback != null) {
            callback.onRefreshToken(token);
        }
    }
}
