/*
 * Reports a multi-key request's success by joining the local items and then the channel items into
 * one new list, so the listener receives the local entries before the channel ones.
 */
package garlaria;

import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.listener.MultiKeysReqResultListener;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiKeysResultCallbacks {

    public static void notifyMultiKeysSuccess(MultiKeysReqResultListener multiKeysReqResultListener, List localList, List channelList, List allList) {
        /* 合并本地数据和渠道数据后再回调 */
        List <RDeliveryData> listenerList = new ArrayList<RDeliveryData>();

        // Both lists must be non-null, because addAll throws NullPointerException on null.
        listenerList.addAll(localList);
        listenerList.addAll(channelList);

        multiKeysReqResultListener.onSuccess(listenerList);
    }
}
