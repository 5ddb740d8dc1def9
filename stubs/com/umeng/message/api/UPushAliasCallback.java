// Stand-in for Umeng push (not served here): only the members this app calls.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
