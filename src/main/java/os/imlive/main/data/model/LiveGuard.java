/*
 * Plain Gson-mapped record holding display values: background and icon images, a popoUrl, text
 * with its ContentStyle, a guard code, a style number and the LiveUser it concerns. It implements
 * neither Parcelable nor Serializable, so values reach it only through Gson or the setters. The
 * getters return the stored references unchanged.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.LiveUser;

public class LiveGuard {

    @SerializedName("background")
    private String background;
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;
    /**
     * Integer taken straight from JSON. Like style, it stays 0 when the key is absent.
     */
    @SerializedName("guardCode")
    private int guardCode;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("popoUrl")
    private String popoUrl;
    @SerializedName("style")
    private int style;
    @SerializedName("text")
    private String text;
    /**
     * Reference to the user object, null when the JSON has no user key.
     */
    @SerializedName("user")
    private LiveUser user;

    public String getBackground() {
        return background;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public int getGuardCode() {
        return guardCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setGuardCode(int guardCode) {
        this.guardCode = guardCode;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }
}
