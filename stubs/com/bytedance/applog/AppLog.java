// Stand-in for VolcEngine's DataFinder SDK (com.bytedance.applog, not served here): only the members this app calls.
// init keeps the configuration; events are recorded nowhere.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    private static volatile InitConfig sConfig;
    private static volatile String sUserUniqueId;

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        sConfig = config;
    }

    public static boolean hasStarted() {
        return sConfig != null;
    }

    public static void setUserUniqueID(String id) {
        sUserUniqueId = id;
    }
}
