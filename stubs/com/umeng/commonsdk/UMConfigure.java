// Stand-in for the Umeng common SDK's UMConfigure (not served here): only the members this app calls.
// It keeps the settings it is given and reports nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean sInitialized;
    private static volatile boolean sLogEnabled;
    private static volatile String sAppKey;
    private static volatile String sChannel;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        sInitialized = true;
    }

    public static boolean getInitStatus() {
        return sInitialized;
    }
}
