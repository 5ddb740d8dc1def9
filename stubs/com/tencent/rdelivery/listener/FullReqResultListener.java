// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.listener;

public interface FullReqResultListener extends ReqResultListener {
    void onSuccess();
}
