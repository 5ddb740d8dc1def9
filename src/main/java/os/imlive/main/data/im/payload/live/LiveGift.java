/*
 * Describes one gift event: sender and receiver, gift id, name, icon and unit, a WebP animation
 * with size and timing, loop id and loop count, and extra values such as multiple, lucky gold,
 * column type and bursts. Gson fills the fields, and most accessors pass values through.
 * getGiftName and getGiftUnit replace null with defaults, and getGiftStartNum derives a starting
 * count from the loop total and this event's count. The class is Java-serializable, so nested
 * objects must be serializable too when they are set.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.main.data.model.SourceGift;

/** 礼物动效. */
public class LiveGift implements Serializable {

    @SerializedName("gid")
    private long mGid;

    @SerializedName("iconUrl")
    private String mIconUrl;

    /**
     * mLoopId and mLoopCount come as a pair from loopId and loopCount; getGiftStartNum relies on
     * mLoopCount together with giftCount.
     */
    @SerializedName("loopId")
    private long mLoopId;

    @SerializedName("loopCount")
    private int mLoopCount;

    /**
     * Taken from the count key; absent means 0.
     */
    @SerializedName("count")
    private int giftCount;

    @SerializedName("webpMillis")
    private int mWebpMillisecond;

    @SerializedName("webpWidth")
    private int mWebpWidth;

    @SerializedName("webpHeight")
    private int mWebpHeight;

    @SerializedName("webpUrl")
    private String mWebpUrl;

    @SerializedName("text")
    private String mText;

    @SerializedName("user")
    private LiveUser mUser;

    @SerializedName("sourceGift")
    private SourceGift sourceGift;

    @SerializedName("multiple")
    private int multiple;

    /**
     * Filled from recvUser; null when the JSON has none.
     */
    @SerializedName("recvUser")
    private LiveUser receiveUser;

    @SerializedName("giftUnit")
    private String giftUnit;

    /**
     * Plain ints such as giftType, luckGoldNum, columnType and bursts keep whatever code the
     * server sends; no range is checked here.
     */
    @SerializedName("giftType")
    private int giftType;

    @SerializedName("luckGoldNum")
    private int luckGoldNum;

    @SerializedName("name")
    private String giftName;

    @SerializedName("contentStyle")
    private ContentStyle contentStyle;

    @SerializedName("columnType")
    private int columnType;

    @SerializedName("bursts")
    private int bursts;

    public int getBursts() {
        return bursts;
    }

    public int getColumnType() {
        return columnType;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public long getGid() {
        return mGid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        // Returns an empty string instead of null, so callers can concatenate or measure the name
        // without a null check.
        return giftName == null ? "" : giftName;
    }

    public int getGiftStartNum() {
        // Subtracts this event's count from the loop total. Example: loopCount 15 and count 5 give
        // 10. Nothing clamps the result, so a count above the loop total gives a negative number.
        return mLoopCount - giftCount;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGiftUnit() {
        // Falls back to a fixed default unit string when giftUnit is null; an empty string is
        // returned as is.
        return giftUnit == null ? "个" : giftUnit;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public int getLuckGoldNum() {
        return luckGoldNum;
    }

    public int getMultiple() {
        return multiple;
    }

    public LiveUser getReceiveUser() {
        return receiveUser;
    }

    public SourceGift getSourceGift() {
        return sourceGift;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public int getWebpHeight() {
        return mWebpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    public int getWebpWidth() {
        return mWebpWidth;
    }

    public void setBursts(int bursts) {
        this.bursts = bursts;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }

    public void setLuckGoldNum(int luckGoldNum) {
        this.luckGoldNum = luckGoldNum;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setReceiveUser(LiveUser receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    public void setWebpHeight(int webpHeight) {
        mWebpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        mWebpMillisecond = webpMillisecond;
    }

    public void setWebpUrl(String webpUrl) {
        mWebpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        mWebpWidth = webpWidth;
    }
}
