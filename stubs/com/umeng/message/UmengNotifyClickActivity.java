// Stand-in for Umeng push (not served here): only the members this app calls.
// The activity a tapped vendor-channel notification opens. With no push service no message ever
// arrives through it, so onMessage is only reached when a subclass or the platform calls it.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.entity.UMessage;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void onMessage(Intent intent) {
    }

    public void onMessage(UMessage message) {
    }
}
