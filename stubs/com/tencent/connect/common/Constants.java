// Stand-in for the Tencent QQ OpenSDK (not served here): only the members this app calls.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    /** Error code for an operation the QQ client could not run. */
    public static final int ERROR_UNKNOWN = -6;

    private Constants() {
    }
}
