/*
 * Gson-mapped record of display values with the same fields and JSON keys as the other guide
 * types: background and icon images, a popoUrl, text with its ContentStyle, a style number, a long
 * count and a LiveUser. It is a separate type, so JSON parsed into it cannot be used where
 * LiveGuideGuard, LiveGuideTrueLove or LiveGuideVip is expected. Fields are only read and
 * replaced, with no checks.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.LiveUser;

public class LiveGuideSayHello {
    @SerializedName("background")
    private String background;
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;
    /**
     * Stored as long, so counts beyond the int range still parse. It is 0 when absent.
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
     * Kept and returned by getUser, even though toString does not print it.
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
        return "LiveGuideSayHello{" +
                "background='" + background + '\'' +
                ", count=" + count +
                ", iconUrl='" + iconUrl + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", style=" + style +
                ", text='" + text + '\'' +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }
}
