// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.List;

public interface BatchReqResultListener extends ReqResultListener {
    void onSuccess(List<RDeliveryData> datas);
}
