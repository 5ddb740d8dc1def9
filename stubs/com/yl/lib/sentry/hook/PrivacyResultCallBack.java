// Stand-in for PrivacySentry (not served here): only the members this app calls.
package com.yl.lib.sentry.hook;

/** Told the path of the report file once one has been written. */
public interface PrivacyResultCallBack {
    void onResultCallBack(String filePath);
}
