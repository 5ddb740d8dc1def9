// Stand-in for the Tencent Cloud CLS Android producer (not served here): only the members this app calls.
package com.tencentcloudapi.cls.android.producer;

public interface Callback {
    void onCompletion(Result result);
}
