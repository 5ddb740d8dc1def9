package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.LiveUser;

/**
 * Gson model holding a LiveUser, a text, a background and a popoUrl under the matching JSON keys.
 * The accessors keep the field prefix, as in getmUser and setmText, so renaming the fields would
 * not change those method names.
 */
public class LuckyRedpackSysInfo {

    @SerializedName("user")
    private LiveUser mUser;
    @SerializedName("text")
    private String mText;
    @SerializedName("background")
    private String mBackground;
    /**
     * Unlike the other fields, this one has no m prefix, so its accessors read getPopoUrl and
     * setPopoUrl.
     */
    @SerializedName("popoUrl")
    private String popoUrl;

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getmBackground() {
        return mBackground;
    }

    public String getmText() {
        return mText;
    }

    public LiveUser getmUser() {
        return mUser;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setmBackground(String mBackground) {
        this.mBackground = mBackground;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public void setmUser(LiveUser mUser) {
        this.mUser = mUser;
    }
}
