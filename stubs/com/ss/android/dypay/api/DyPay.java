// Stand-in for the Douyin Pay SDK (com.ss.android.dypay, not served here): only the members this app calls.
// Pay never succeeds here: the Douyin app hand-off is not available, so every pay call answers
// "failed" on the main thread.
package com.ss.android.dypay.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.dypay.base.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class DyPay {

    public static final String RESULT_CODE_UNAVAILABLE = "-1";

    private final Activity activity;

    public DyPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers asynchronously (after pay returns) with resultCode -1 and an error message; nothing is
     * charged and no order is paid.
     */
    public void pay(Map<String, String> params, final IDyPayResultCallback callback, boolean showLoading) {
        Logger2.e("DyPay", "Douyin Pay is not available in this build, order not paid: "
                + (params == null ? "{}" : params.get("prepayid")), null);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new HashMap<>();
                result.put("resultCode", RESULT_CODE_UNAVAILABLE);
                result.put("errorMsg", "抖音支付不可用");
                result.put("extraParams", "");
                callback.onResult(result);
            }
        });
    }
}
