// Stand-in for the Tencent Cloud CLS Android producer (not served here): only the members this app calls.
package com.tencentcloudapi.cls.android.producer;

import android.content.Context;

public class AsyncProducerConfig {
    private final Context context;
    private final String endpoint;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String sourceIp;
    private final String securityToken;

    public AsyncProducerConfig(Context context, String endpoint, String accessKeyId, String accessKeySecret,
                               String sourceIp, String securityToken) {
        this.context = context;
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.sourceIp = sourceIp;
        this.securityToken = securityToken;
    }
}
