// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

public interface SingleReqResultListener extends ReqResultListener {
    void onSuccess(RDeliveryData data);
}
