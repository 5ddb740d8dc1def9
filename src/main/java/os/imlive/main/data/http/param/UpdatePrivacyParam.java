/*
 * Request body for the privacy settings. Each field starts from the value saved in
 * UserInfoSharedPreferences, so a new instance already carries every current setting. Callers then
 * use the setters to change only the settings being updated before sending. The defaults are read
 * when the object is built, through FloatingApplication.getInstance(), so the application instance
 * must exist by then.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.repository.UserInfoSharedPreferences;

public class UpdatePrivacyParam {
    @SerializedName("showFollow")
    private int showFollow = UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.SHOW_FOLLOW, 1);
    @SerializedName("heartbeatLine")
    private int heartbeatLine = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.HEARTBEAT_LINE, true) ? 1 : 0;
    @SerializedName("unearthly")
    private int compliance = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.COMPLIANCE, false) ? 1 : 0;

    @SerializedName("showLocation")
    private Boolean showLocation = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.SHOW_LOCATION, false);

    @SerializedName("greetSwitch")
    private int greetSwitch = UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.GREET_SWITCH, 1);
    @SerializedName("friendAuth")
    private int friendAuth = UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.FRIEND_AUTH, 1);
    /**
     * When nothing is saved, this defaults to 0, while greetSwitch and friendAuth default to 1.
     */
    @SerializedName("chatLevelLimit")
    private int chatLevelLimit = UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.CHAT_LEVEL_LIMIT, 0);


    /**
     * These setters change only this request object. Nothing in this class writes back to the
     * preferences.
     */
    public void setChatLevelLimit(int chatLevelLimit) {
        this.chatLevelLimit = chatLevelLimit;
    }


    public void setCompliance(int compliance) {
        this.compliance = compliance;
    }

    public void setFriendAuth(int friendAuth) {
        this.friendAuth = friendAuth;
    }

    public void setGreetSwitch(int greetSwitch) {
        this.greetSwitch = greetSwitch;
    }

    public void setHeartbeatLine(int heartbeatLine) {
        this.heartbeatLine = heartbeatLine;
    }

    public void setShowFollow(int showFollow) {
        this.showFollow = showFollow;
    }


    public void setShowLocation(Boolean showLocation) {
        this.showLocation = showLocation;
    }
}
