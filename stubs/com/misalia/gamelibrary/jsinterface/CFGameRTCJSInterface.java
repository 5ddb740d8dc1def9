// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
// JS bridge "CFGameRTC": the game page asks the app to publish or pull voice; answers come from
// the app's ICFRTCCallback (false when none is set).
package com.misalia.gamelibrary.jsinterface;

import android.webkit.JavascriptInterface;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.view.webview.CFGWebView;

public class CFGameRTCJSInterface {
    private final CFGWebView webView;

    public CFGameRTCJSInterface(CFGWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean pushSelfRTC(boolean push) {
        CFGameSDK.ICFRTCCallback cb = CFGameSDK.getRTCCallback();
        return cb != null && cb.onCFGamePushSelfRTC(push);
    }

    @JavascriptInterface
    public boolean pullOtherRTC(String gameUid, boolean pull) {
        CFGameSDK.ICFRTCCallback cb = CFGameSDK.getRTCCallback();
        return cb != null && cb.onCFGamePullOtherRTC(gameUid, pull);
    }
}
