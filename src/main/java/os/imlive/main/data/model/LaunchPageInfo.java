/*
 * Carries one launch page entry as decoded from JSON. Gson binds each field to the key of the same
 * name, and the getters and setters only read and write those fields. Text, several image links
 * and a target link sit beside the numeric resourceType, imgType and playDuration values, which
 * the class stores without checking.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 启动页
 */
public class LaunchPageInfo {
    @SerializedName("backgroundUrl")
    private String backgroundUrl;
    @SerializedName("contentText")
    private String contentText;
    @SerializedName("coverUrl")
    private String coverUrl;
    /**
     * Both type codes are plain ints, so a key missing from the JSON leaves them at 0, and callers
     * must treat 0 as a value that can occur.
     */
    @SerializedName("resourceType")
    private int resourceType;
    @SerializedName("imgType")
    private int imgType;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * Stays null when the JSON has no such key, so check it before opening the link.
     */
    @SerializedName("linkUrl")
    private String linkUrl;
    /**
     * Stored exactly as received, with no unit conversion and no lower bound.
     */
    @SerializedName("playDuration")
    private int playDuration;
    @SerializedName("richTextUrl")
    private String richTextUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getRichTextUrl() {
        return richTextUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setRichTextUrl(String richTextUrl) {
        this.richTextUrl = richTextUrl;
    }
}
