// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.webview;

import org.json.JSONObject;

/** Result channel back to the web page that called a JsMethod. */
public interface JsCallback {
    void success(String status, int code, JSONObject data);

    void failure(String status, int code, JSONObject data);
}
