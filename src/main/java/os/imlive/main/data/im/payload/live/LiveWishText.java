/*
 * Models a wish text message in a live room that Gson decodes: text, style, count, background,
 * link, activity type, a content style, the sending LiveUser and an extra JSON string. Its fields
 * match LiveWishGiftWorld's, except that a user takes the place of the icon link.
 * getExpandJsonInfo turns the raw expandJson into an ExpandJsonInfo when asked and keeps the
 * result.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.util.GsonTools;

public class LiveWishText implements Serializable {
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
    /**
     * Holds the parsed form of expandJson; set by getExpandJsonInfo or setExpandJsonInfo.
     */
    private ExpandJsonInfo expandJsonInfo;
    @SerializedName("popoUrl")
    private String popoUrl;
    @SerializedName("style")
    private int style;
    @SerializedName("text")
    private String text;
    /**
     * Nested sender object decoded from the user key; null when absent.
     */
    @SerializedName("user")
    private LiveUser user;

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
     * Re-parses expandJson each time it is non-empty, discarding whatever setExpandJsonInfo
     * stored. When expandJson is null or empty, it returns the stored object, which may be null.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(this.expandJson)) {
            this.expandJsonInfo = GsonTools.fromJson(this.expandJson, ExpandJsonInfo.class);
        }
        return this.expandJsonInfo;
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
     * Leaves out user, activityType, contentStyle and the expand fields; only text, popoUrl,
     * background, style and count are printed.
     */
    public String toString() {
        return "LiveWishText{text='" + this.text + '\'' + ", popoUrl='" + this.popoUrl + '\'' + ", background='" + this.background + '\'' + ", style=" + this.style + ", count=" + this.count + '}';
    }
}
