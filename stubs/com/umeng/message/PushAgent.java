// Stand-in for Umeng push (not served here): only the members this app calls.
// There is no push service: the device is never registered and gets no device token, so alias
// changes fail and report that to their callback.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;

public class PushAgent {
    private static final String NOT_REGISTERED = "push service unavailable: device not registered";

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Launch statistics are recorded nowhere. */
    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, NOT_REGISTERED);
        }
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, NOT_REGISTERED);
        }
    }
}
