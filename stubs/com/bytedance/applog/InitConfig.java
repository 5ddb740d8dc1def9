// Stand-in for VolcEngine's DataFinder SDK (com.bytedance.applog, not served here): only the members this app calls.
package com.bytedance.applog;

public class InitConfig {

    private final String mAid;
    private final String mChannel;
    private boolean mAutoTrackEnabled;
    private boolean mLogEnable;

    public InitConfig(String aid, String channel) {
        mAid = aid;
        mChannel = channel;
    }

    public String getAid() {
        return mAid;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setAutoTrackEnabled(boolean enabled) {
        mAutoTrackEnabled = enabled;
    }

    public boolean isAutoTrackEnabled() {
        return mAutoTrackEnabled;
    }

    public void setLogEnable(boolean enable) {
        mLogEnable = enable;
    }
}
