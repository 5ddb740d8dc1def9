// Stand-in for the Umeng/Agoo Oppo push channel (not served here): only the members this app calls.
// The vendor push service is not present, so registering yields no device token.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
