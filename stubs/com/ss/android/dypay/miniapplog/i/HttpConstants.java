// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.miniapplog.i;

public final class HttpConstants {
    /** Index 0 is GET, 1 is POST. */
    public static final String[] REQUEST_METHODS = {"GET", "POST"};

    private HttpConstants() {
    }
}
