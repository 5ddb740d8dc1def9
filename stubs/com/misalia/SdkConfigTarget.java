// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

import com.misalia.gamelibrary.SdkManager;

/** Receiver of the SDK config request for one app id. */
public class SdkConfigTarget implements ApiClient.ConfigCallback {
    public final int appId;

    public SdkConfigTarget(int appId) {
        this.appId = appId;
    }

    public void onConfigError() {
        SdkManager.notifyError(-1, "config error");
    }
}
