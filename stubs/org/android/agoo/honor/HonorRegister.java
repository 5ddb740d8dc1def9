// Stand-in for the Umeng/Agoo Honor push channel (not served here): only the members this app calls.
// The vendor push service is not present, so registering yields no device token.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {
    private HonorRegister() {
    }

    public static void register(Context context) {
    }
}
