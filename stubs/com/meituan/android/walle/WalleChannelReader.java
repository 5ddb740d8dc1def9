// Stand-in for Meituan Walle (not served here): only the members this app calls.
// No channel block is read from the APK here, so every lookup answers null.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** Value stored under key in the APK's channel block: none. */
    public static String a(Context context, String key) {
        return null;
    }

    /** Channel written into the APK: none. */
    public static String c(Context context, String defaultChannel) {
        return null;
    }
}
