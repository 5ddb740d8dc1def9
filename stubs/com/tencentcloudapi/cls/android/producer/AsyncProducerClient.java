// Stand-in for the Tencent Cloud CLS Android producer (not served here): only the members this app calls.
// No CLS endpoint can be reached, so records are sent nowhere: every send completes at once with
// an unsuccessful Result.
package com.tencentcloudapi.cls.android.producer;

import com.tencentcloudapi.cls.android.producer.common.LogItem;

import java.util.List;

public class AsyncProducerClient {
    public static final String ERROR_NO_SERVICE = "ServiceUnavailable";

    private final AsyncProducerConfig config;

    public AsyncProducerClient(AsyncProducerConfig config) {
        this.config = config;
    }

    /** Sends logItems to topicId (obfuscated name kept as the app calls it). */
    public void a(String topicId, List<LogItem> logItems, Callback callback) {
        if (callback != null) {
            callback.onCompletion(new Result(false, ERROR_NO_SERVICE,
                    "log service unavailable; " + (logItems == null ? 0 : logItems.size()) + " record(s) not sent"));
        }
    }
}
