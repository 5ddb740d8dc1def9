/*
 * Reports a full request's success by calling the listener's onSuccess with no arguments.
 */
package garlaria;

import com.tencent.rdelivery.listener.FullReqResultListener;

import java.util.List;

public abstract class FullResultCallbacks {

    public static void notifyFullSuccess(FullReqResultListener fullReqResultListener, List localList, List channelList, List allList) {
        fullReqResultListener.onSuccess();
    }
}
