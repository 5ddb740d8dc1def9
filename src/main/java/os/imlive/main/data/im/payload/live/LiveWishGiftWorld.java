/*
 * Models a world-wide wish-gift message that Gson decodes: text, style, count, background, icon,
 * link, activity type, a content style and an extra JSON string. expandJson is kept raw, and
 * getExpandJsonInfo parses it into expandJsonInfo on demand. Apart from that parsing, the class
 * only stores and returns what it is given.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.util.GsonTools;

public class LiveWishGiftWorld implements Serializable {
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("background")
    private String background;
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;
    @SerializedName("count")
    private int count;
    @SerializedName("expandJson")
    private String expandJson;
    private ExpandJsonInfo expandJsonInfo;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("popoUrl")
    private String popoUrl;
    @SerializedName("style")
    private int style;
    @SerializedName("text")
    private String text;

    public String getActivityType() {
        return this.activityType;
    }

    public String getBackground() {
        return this.background;
    }

    public ContentStyle getContentStyle() {
        return this.contentStyle;
    }

    public int getCount() {
        return this.count;
    }

    public String getExpandJson() {
        return this.expandJson;
    }

    /**
     * With a non-empty expandJson, it parses on every call and replaces the stored value. A value
     * from setExpandJsonInfo therefore survives only while expandJson is null or empty. For
     * example, with expandJson null, the preset object is returned unchanged.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(this.expandJson)) {
            this.expandJsonInfo = GsonTools.fromJson(this.expandJson, ExpandJsonInfo.class);
        }
        return this.expandJsonInfo;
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

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpandJson(String expandJson) {
        this.expandJson = expandJson;
    }

    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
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

    /**
     * Prints only text, popoUrl, iconUrl, background, style and count; activityType, contentStyle
     * and both expand fields are left out.
     */
    public String toString() {
        return "LiveWishGiftWorld{text='" + this.text + '\'' + ", popoUrl='" + this.popoUrl + '\'' + ", iconUrl='" + this.iconUrl + '\'' + ", background='" + this.background + '\'' + ", style=" + this.style + ", count=" + this.count + '}';
    }
}
