// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.miniapplog.h;

/** A reply with an HTTP status other than 200. */
public class HttpException2 extends Exception {
    private final int code;

    public HttpException2(int code, String message) {
        super("HTTP " + code + ": " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
