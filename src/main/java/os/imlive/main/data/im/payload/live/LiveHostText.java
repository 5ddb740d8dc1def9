/*
 * Holds a line of text from the host as Gson fills it: the text and its author, a count, a style
 * code, a background, icon and popoUrl strings, and a nested ContentStyle. Accessors pass the
 * fields through unchanged. Absent keys give null for objects and 0 for count and style. toString
 * prints every field for logging.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LiveHostText
 * @Description: 主播后说的话
 */
public class LiveHostText {

    @SerializedName("background")
    private String background;
    @SerializedName("count")
    private int count;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("popoUrl")
    private String popoUrl;
    /**
     * style is a plain int code that is stored without interpretation. When the key is missing it
     * is 0.
     */
    @SerializedName("style")
    private int style;
    @SerializedName("text")
    private String text;
    @SerializedName("user")
    private LiveUser user;
    /**
     * This nested object is decoded from the contentStyle key and is null when that key is absent.
     */
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // user and contentStyle are printed through their own toString methods, and as "null" when
        // absent. The text is printed in full, so long messages produce long log lines.
        return "LiveHostText{" +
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
