// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
package com.ss.android.dypay.api;

import java.util.Map;

/** Receives the pay result: keys "resultCode" (0 paid, 1 cancelled, other failed), "errorMsg", "extraParams". */
public interface IDyPayResultCallback {
    void onResult(Map<String, String> resultData);
}
