// Stand-in for the Tencent Cloud CLS Android producer (not served here): only the members this app calls.
package com.tencentcloudapi.cls.android.producer.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One log record: a time and its fields in the order they were added. */
public class LogItem {
    private final long time;
    private final List<LogContent> contents = new ArrayList<>();

    public LogItem(long time) {
        this.time = time;
    }

    /** Adds a field (obfuscated name kept as the app calls it). */
    public synchronized void a(LogContent content) {
        contents.add(content);
    }

    public long getTime() { return time; }

    public synchronized List<LogContent> getContents() {
        return Collections.unmodifiableList(new ArrayList<>(contents));
    }

    @Override
    public synchronized String toString() {
        return "LogItem{time=" + time + ", contents=" + contents + "}";
    }
}
