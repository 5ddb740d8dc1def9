// Stand-in for the Umeng/Agoo Meizu push channel (not served here): only the members this app calls.
// Without the Meizu push service no broadcast ever arrives, so onRegister is never called by it.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String pushId) {
    }
}
