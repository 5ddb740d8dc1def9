// Stand-in for the Umeng/Agoo Huawei push channel (not served here): only the members this app calls.
// The vendor push service is not present, so registering yields no device token.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
