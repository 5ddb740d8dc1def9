// Stand-in for the Umeng/Agoo Meizu push channel (not served here): only the members this app calls.
// The vendor push service is not present, so registering yields no device token.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
