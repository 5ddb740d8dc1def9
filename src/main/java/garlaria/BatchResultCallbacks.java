/*
 * Reports a batch request's success by copying the local items and then the channel items into one
 * new list, which is passed to the listener's onSuccess.
 */
package garlaria;

import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.listener.BatchReqResultListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BatchResultCallbacks {

    public static void notifyBatchSuccess(BatchReqResultListener batchReqResultListener, List localList, List channelList, List allList) {
        /* 合并本地数据和渠道数据后再回调 */
        List <RDeliveryData> listenerList = new ArrayList<RDeliveryData>();

        // Both lists must be non-null, because ArrayList.addAll throws NullPointerException
        // otherwise.
        listenerList.addAll(localList);
        listenerList.addAll(channelList);

        batchReqResultListener.onSuccess(listenerList);
    }
}
