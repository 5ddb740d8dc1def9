// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
// JS bridge "CFGameOpenApi": room facts and page actions the game page asks the app for, answered
// by the app's ICFBizCallback.
package com.misalia.gamelibrary.jsinterface;

import android.webkit.JavascriptInterface;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.GameSession;
import com.misalia.gamelibrary.view.webview.CFGWebView;

public class CFOpenApiJSInterface {
    private final CFGWebView webView;

    public CFOpenApiJSInterface(CFGWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean isRoomOwner() {
        CFGameSDK.ICFBizCallback cb = CFGameSDK.getBizCallback();
        return cb != null && cb.onIsRoomOwner();
    }

    @JavascriptInterface
    public String getCurrentRoomId() {
        CFGameSDK.ICFBizCallback cb = CFGameSDK.getBizCallback();
        String id = cb == null ? null : cb.onGetCurrentRoomId();
        return id == null ? "" : id;
    }

    @JavascriptInterface
    public void openChargePage() {
        CFGameSDK.ICFBizCallback cb = CFGameSDK.getBizCallback();
        if (cb != null) {
            webView.post(cb::onOpenChargePage);
        }
    }

    @JavascriptInterface
    public void openShopPage(final String type) {
        final CFGameSDK.ICFBizCallback cb = CFGameSDK.getBizCallback();
        if (cb != null) {
            webView.post(() -> cb.onOpenShopPage(type));
        }
    }

    @JavascriptInterface
    public void closeGame() {
        webView.post(GameSession::closeGame);
    }
}
