/*
 * Holds one room guide-follow payload that Gson parses from IM JSON, with each SerializedName key
 * matching its field name one to one. Plain getters and setters expose the values, and no method
 * checks or changes them. A key missing from the JSON leaves its field at the Java default: null
 * for objects, 0 for count and style.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class RoomGuideFollow {
    @SerializedName("background")
    private String background;
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;
    /**
     * count is a long, so the JSON number may go beyond the int range.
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
     * LiveUser is parsed as a nested JSON object under the user key.
     */
    @SerializedName("user")
    private LiveUser user;

    public String getBackground() {
        return this.background;
    }

    public ContentStyle getContentStyle() {
        return this.contentStyle;
    }

    public long getCount() {
        return this.count;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getPopoUrl() {
        return this.popoUrl;
    }

    public int getStyle() {
        return this.style;
    }

    public String getText() {
        return this.text;
    }

    public LiveUser getUser() {
        return this.user;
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

    /**
     * Used for logging. The user field is not part of the string, and contentStyle is printed
     * through its own toString inside quotes.
     */
    public String toString() {
        return "RoomGuideFollow{background='" + this.background + "', count=" + this.count + ", iconUrl='" + this.iconUrl + "', popoUrl='" + this.popoUrl + "', style=" + this.style + ", text='" + this.text + "', contentStyle='" + this.contentStyle + "'}";
    }
}
