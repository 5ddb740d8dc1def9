// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

import android.app.Activity;
import android.os.Bundle;

import com.misalia.gamelibrary.utils.CFCoreUtils;

/** Base of the SDK's activities: registered with the SDK event bus while it exists. */
public abstract class BaseActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CFCoreUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        CFCoreUtils.unregister(this);
        super.onDestroy();
    }
}
