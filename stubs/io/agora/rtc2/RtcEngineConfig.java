// Stand-in for the Agora RTC SDK 4.x (not served here): only the members this app calls.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}
