// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.interfaces;

import com.misalia.gamelibrary.module.CFGameList;

import java.util.List;

public interface ICFGameListCallback {
    void onSuccess(List<CFGameList.GameInfo> gameList);

    void onError(int code, String msg);
}
