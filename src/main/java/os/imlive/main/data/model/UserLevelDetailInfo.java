/*
 * Holds two parallel sets of level data, one glamour and one rich. Each set has a label object, a
 * level image URL, a current value and a needed value, all filled by Gson from the matching JSON
 * keys. Nothing is derived here, so any progress figure, such as the current value against the
 * needed value, is computed by the caller.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: 用户财富等级和魅力等级提取实体类
 */

public class UserLevelDetailInfo {

    @SerializedName("glamourLabel")
    private LabelInfo glamourLabel;
    @SerializedName("glamourLevelImgUrl")
    private String glamourLevelImgUrl;
    @SerializedName("glamourValue")
    private long glamourValue;
    /**
     * Stored as a long, like the other value fields. Gson can therefore fill it with numbers
     * beyond int range.
     */
    @SerializedName("needGlamourValue")
    private long needGlamourValue;
    @SerializedName("needRichValue")
    private long needRichValue;
    @SerializedName("richLabel")
    private LabelInfo richLabel;
    @SerializedName("richLevelImgUrl")
    private String richLevelImgUrl;
    @SerializedName("richValue")
    private long richValue;

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public void setGlamourLabel(LabelInfo glamourLabel) {
        this.glamourLabel = glamourLabel;
    }

    public String getGlamourLevelImgUrl() {
        return glamourLevelImgUrl;
    }

    public void setGlamourLevelImgUrl(String glamourLevelImgUrl) {
        this.glamourLevelImgUrl = glamourLevelImgUrl;
    }

    public long getGlamourValue() {
        return glamourValue;
    }

    /**
     * Takes an int that Java widens into the long field. The needed-glamour, needed-rich and rich
     * setters do the same, so they can only store values within int range, while deserialization
     * can store the full long range.
     */
    public void setGlamourValue(int glamourValue) {
        this.glamourValue = glamourValue;
    }

    public long getNeedGlamourValue() {
        return needGlamourValue;
    }

    public void setNeedGlamourValue(int needGlamourValue) {
        this.needGlamourValue = needGlamourValue;
    }

    public long getNeedRichValue() {
        return needRichValue;
    }

    public void setNeedRichValue(int needRichValue) {
        this.needRichValue = needRichValue;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    public String getRichLevelImgUrl() {
        return richLevelImgUrl;
    }

    public void setRichLevelImgUrl(String richLevelImgUrl) {
        this.richLevelImgUrl = richLevelImgUrl;
    }

    public long getRichValue() {
        return richValue;
    }

    public void setRichValue(int richValue) {
        this.richValue = richValue;
    }


}
