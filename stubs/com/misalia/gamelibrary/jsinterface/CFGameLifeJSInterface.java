// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
// JS bridge "CFGameLife": the game page reports its lifecycle; each call is passed to the app's
// ICFGameLifecycle (and, for load progress/finish, to the game view through SDK events).
package com.misalia.gamelibrary.jsinterface;

import android.webkit.JavascriptInterface;

import com.misalia.GameFinishLoadEvent;
import com.misalia.LoadingProgressEvent;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.view.webview.CFGWebView;

/**
 * The listener is looked up anew on each call, so one set or cleared later takes effect at once.
 * These methods run on the WebView's JavaScript thread and call the listener there without posting
 * to the view, and preJoinGame answers false when no listener is set.
 */
public class CFGameLifeJSInterface {
    private final CFGWebView webView;

    public CFGameLifeJSInterface(CFGWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void gameLoadProgress(int progress) {
        CFCoreUtils.post(new LoadingProgressEvent(progress));
    }

    @JavascriptInterface
    public void gameDidFinishLoad() {
        CFCoreUtils.post(new GameFinishLoadEvent());
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        if (l != null) {
            l.onGameDidFinishLoad();
        }
    }

    @JavascriptInterface
    public void gameLoadFail() {
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        if (l != null) {
            l.onGameLoadFail();
        }
    }

    @JavascriptInterface
    public void gamePrepare(String gameUid) {
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        if (l != null) {
            l.onGamePrepare(gameUid);
        }
    }

    @JavascriptInterface
    public void cancelPrepare(String gameUid) {
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        if (l != null) {
            l.onCancelPrepare(gameUid);
        }
    }

    @JavascriptInterface
    public boolean preJoinGame(String gameUid, int currentSeatCount) {
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        return l != null && l.onPreJoinGame(gameUid, currentSeatCount);
    }

    @JavascriptInterface
    public void seatAvatarTouch(String gameUid, int seatIndex) {
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        if (l != null) {
            l.onSeatAvatarTouch(gameUid, seatIndex);
        }
    }

    @JavascriptInterface
    public void gameStateChange(String state, String dataJson) {
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        if (l != null) {
            l.onGameStateChangeState(state, dataJson);
        }
    }

    @JavascriptInterface
    public void playerStateChange(String gameUid, String state, String dataJson) {
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        if (l != null) {
            l.onPlayerStateChangeState(gameUid, state, dataJson);
        }
    }

    @JavascriptInterface
    public void gameOver() {
        CFGameSDK.ICFGameLifecycle l = CFGameSDK.getGameLifecycle();
        if (l != null) {
            l.onGameOver();
        }
    }
}
