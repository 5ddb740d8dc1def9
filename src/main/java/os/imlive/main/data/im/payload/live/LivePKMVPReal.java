/*
 * Holds a reduced PK MVP payload: a text, a UserBase and a ContentStyle, with alternate JSON key
 * names so that it can read either the short keys or the mvp-prefixed ones.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.UserBase;

/**
 * @ClassName: LivePKMVPReal
 * @Description: PK MVP
 */
public class LivePKMVPReal {
    /**
     * Gson fills this from either text or mvpText, so JSON shaped for LivePKMVP also fits here.
     * Serialization writes the key text.
     */
    @SerializedName(value = "text", alternate = "mvpText")
    private String text;
    /**
     * This reads user or mvpUser into one field and writes it back as user.
     */
    @SerializedName(value = "user", alternate = "mvpUser")
    private UserBase user;
    private ContentStyle contentStyle;

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public String getText() {
        return text;
    }

    public UserBase getUser() {
        return user;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // The label says LivePKMVP and the user is tagged mvpUser, so these log lines look like
        // those of the fuller class.
        return "LivePKMVP{" +
                "text='" + text + '\'' +
                ", mvpUser=" + user +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }
}
