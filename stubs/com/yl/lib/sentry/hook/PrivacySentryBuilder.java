// Stand-in for PrivacySentry (not served here): only the members this app calls (obfuscated
// names kept as the app calls them).
package com.yl.lib.sentry.hook;

public class PrivacySentryBuilder {
    private String resultFileName = "privacy_result";
    private boolean visitorModel;
    private long watchTime;
    private PrivacyResultCallBack resultCallBack;

    /** Name of the report file. */
    public PrivacySentryBuilder d(String fileName) {
        this.resultFileName = fileName;
        return this;
    }

    /** Visitor mode: privacy-sensitive calls answer their default value. */
    public PrivacySentryBuilder f(boolean visitorModel) {
        this.visitorModel = visitorModel;
        return this;
    }

    /** How long calls are watched before the report is written, in milliseconds. */
    public PrivacySentryBuilder e(long watchTimeMillis) {
        this.watchTime = watchTimeMillis;
        return this;
    }

    /** Told the path of the written report. */
    public PrivacySentryBuilder c(PrivacyResultCallBack callBack) {
        this.resultCallBack = callBack;
        return this;
    }

    /** True in visitor mode. */
    public boolean m() {
        return visitorModel;
    }

    public String getResultFileName() { return resultFileName; }

    public long getWatchTime() { return watchTime; }

    public PrivacyResultCallBack getResultCallBack() { return resultCallBack; }
}
