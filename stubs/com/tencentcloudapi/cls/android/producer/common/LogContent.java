// Stand-in for the Tencent Cloud CLS Android producer (not served here): only the members this app calls.
package com.tencentcloudapi.cls.android.producer.common;

/** One key/value field of a log record. */
public class LogContent {
    private final String key;
    private final String value;

    public LogContent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public String getValue() { return value; }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
