/*
 * Passes only the first element of the local list, cast to RDeliveryData, to the listener; the
 * list must be non-null, and an element of another type makes the cast throw.
 */
package garlaria;

import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.listener.SingleReqResultListener;

import java.util.List;

/**
 * 单字段请求结果回调
 */
public abstract class SingleResultCallbacks {

    public static void notifySingleSuccess (SingleReqResultListener listener, List localList) {
        // 返回第一条数据，列表为空时返回null
        RDeliveryData data = null;
        if (!localList.isEmpty()) {
            data = (RDeliveryData) localList.get(0);
        }

        listener.onSuccess(data);
    }
}
