/*
 * Models a live-room text message that Gson decodes: the text, a style code, the sending LiveUser,
 * a link, a content style and an extra JSON string. expandJson arrives as raw text, and
 * getExpandJsonInfo parses it into an ExpandJsonInfo on demand. The parsed result is stored in
 * expandJsonInfo.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.util.GsonTools;

public class LiveText {
    @SerializedName("style")
    private int style;

    @SerializedName("text")
    private String mText;

    @SerializedName("user")
    private LiveUser mUser;

    @SerializedName("popoUrl")
    private String popoUrl;

    @SerializedName("expandJson")
    private String expandJson;
    /**
     * Holds the parsed form of expandJson; getExpandJsonInfo overwrites it whenever expandJson is
     * non-empty.
     */
    private ExpandJsonInfo expandJsonInfo;

    @SerializedName("contentStyle")
    private ContentStyle contentStyle;

    /** Where the wish notice's button leads, and the button's text. */
    @SerializedName("jumpUrl")
    private String jumpUrl;

    @SerializedName("linkText")
    private String linkText;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLinkText() {
        return linkText;
    }

    public int getStyle() {
        return style;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public String getExpandJson() {
        return expandJson;
    }

    /**
     * Parses again on every call while expandJson is non-empty, so a value given to
     * setExpandJsonInfo is replaced then. When expandJson is null or empty, it returns the stored
     * value, which may be null. Parse failures behave as GsonTools.fromJson does.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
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
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    @Override
    public String toString() {
        return "LiveText{" +
                "mText='" + mText + '\'' +
                ", style=" + style +
                ", mUser=" + mUser +
                ", popoUrl='" + popoUrl + '\'' +
                ", expandJson='" + expandJson + '\'' +
                ", expandJsonInfo=" + expandJsonInfo +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }
}
