// Stand-in for the Umeng/Agoo Vivo push channel (not served here): only the members this app calls.
// The vendor push service is not present, so registering yields no device token.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
