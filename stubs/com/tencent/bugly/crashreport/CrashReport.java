// Stand-in for Tencent Bugly crash reporting (not served here): only the members this app calls.
// There is no crash-report service: nothing is uploaded or stored; reported exceptions are
// dropped without being thrown.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setAppChannel(Context context, String channel) {
    }

    public static void setUserId(String userId) {
    }

    public static void postCatchedException(Throwable throwable) {
    }
}
