/*
 * Gson-mapped record of display values with the same fields and JSON keys as the other guide
 * types: background and icon images, a popoUrl, text with a ContentStyle, a style number, a long
 * count and a LiveUser. It is its own class, so Gson fills it only when this type is requested,
 * and no code converts it to or from its siblings. The setters overwrite fields without any
 * validation.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.LiveUser;

public class LiveGuideVip {

    @SerializedName("background")
    private String background;
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;
    /**
     * Held as long so counts beyond the int range still parse. It is 0 when absent from the JSON.
     */
    @SerializedName("count")
    private long count;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("popoUrl")
    private String popoUrl;
    @SerializedName("style")
    private int style;
    @SerializedName("text")
    private String text;
    /**
     * Reference to the user, null if the JSON omits it.
     */
    @SerializedName("user")
    private LiveUser user;

    public String getBackground() {
        return background;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public long getCount() {
        return count;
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

    public void setCount(long count) {
        this.count = count;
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

    @Override
    public String toString() {
        return "LiveGuideVip{" +
                "background='" + background + '\'' +
                ", count=" + count +
                ", iconUrl='" + iconUrl + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", style=" + style +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", contentStyle=" + contentStyle +
                '}';
    }
}
