// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.api;

public class ResHubParams {
    private final String appVersion;
    private final String userId;

    public ResHubParams(String appVersion, String userId) {
        this.appVersion = appVersion;
        this.userId = userId;
    }

    public String getAppVersion() { return appVersion; }

    public String getUserId() { return userId; }
}
