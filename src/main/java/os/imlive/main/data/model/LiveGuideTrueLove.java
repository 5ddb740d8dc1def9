/*
 * Gson-mapped record of display values sharing its fields and JSON keys with the other guide
 * types: background and icon images, a popoUrl, text styled by a ContentStyle, a style number, a
 * long count and the LiveUser concerned. Being a separate class, it is filled only when the caller
 * asks Gson for this type, and nothing converts it from its sibling types. The getters and setters
 * just read and replace the stored values.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.LiveUser;

public class LiveGuideTrueLove {
    @SerializedName("background")
    private String background;
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;
    /**
     * A long, so counts beyond the int range parse. It stays 0 when the JSON leaves the key out.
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
     * Null when the JSON has no user key, and toString then prints null.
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
        return "LiveGuideTrueLove{" +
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
