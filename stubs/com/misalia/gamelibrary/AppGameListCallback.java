// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary;

import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.utils.CFL;

import java.util.List;

/** Game-list request made by the SDK itself after its config arrived. */
public final class AppGameListCallback implements ICFGameListCallback {
    public final int appId;

    public AppGameListCallback(int appId) {
        this.appId = appId;
    }

    @Override
    public void onSuccess(List<CFGameList.GameInfo> gameList) {
        CFL.info("CFGame_AppGameListCallback", "appId=" + appId + " games=" + (gameList == null ? 0 : gameList.size()));
    }

    @Override
    public void onError(int code, String msg) {
        SdkManager.notifyError(code, msg);
    }
}
