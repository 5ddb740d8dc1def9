/*
 * Bundles one gift event's data: the sender and receiver users, gift id, type, name and icon,
 * repeat counters, lucky-gold amount, and a webp animation given by URL, size and duration. It
 * implements Serializable, so a whole instance can be written through Java object serialization.
 * It has no Gson annotations, so any JSON mapping depends on field names matching the keys. Apart
 * from getGiftStartNum, every method just reads or writes one field.
 */
package os.imlive.main.data.im.payload.live;

import java.io.Serializable;

import os.imlive.main.data.model.SourceGift;

public class UnionGift implements Serializable {
    private int bursts;
    private int columnType;
    /**
     * Java serialization of this object succeeds only if contentStyle, recvUser, sourceGift and
     * user are each null or of a Serializable class; otherwise writeObject throws
     * NotSerializableException.
     */
    private ContentStyle contentStyle;
    private int count;
    private long gid;
    private int giftType;
    private String iconUrl;
    private int loopCount;
    private long loopId;
    private int luckGoldNum;
    private int multiple;
    private String name;
    private LiveUser recvUser;
    private SourceGift sourceGift;
    private LiveUser user;
    /**
     * webpWidth, webpHeight and webpMillis are plain ints with no unit conversion here, and they
     * default to 0 when unset.
     */
    private int webpHeight;
    private int webpMillis;
    private String webpUrl;
    private int webpWidth;

    public int getBursts() {
        return this.bursts;
    }

    public int getColumnType() {
        return this.columnType;
    }

    public ContentStyle getContentStyle() {
        return this.contentStyle;
    }

    public int getCount() {
        return this.count;
    }

    public long getGid() {
        return this.gid;
    }

    /**
     * Derives the starting number as loopCount minus count; for example, loopCount 10 and count 3
     * give 7. No bounds are applied, so a count larger than loopCount gives a negative result, and
     * both at 0 give 0.
     */
    public int getGiftStartNum() {
        return this.loopCount - this.count;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public long getLoopId() {
        return this.loopId;
    }

    public int getLuckGoldNum() {
        return this.luckGoldNum;
    }

    public int getMultiple() {
        return this.multiple;
    }

    public String getName() {
        return this.name;
    }

    public LiveUser getRecvUser() {
        return this.recvUser;
    }

    public SourceGift getSourceGift() {
        return this.sourceGift;
    }

    public LiveUser getUser() {
        return this.user;
    }

    public int getWebpHeight() {
        return this.webpHeight;
    }

    public int getWebpMillis() {
        return this.webpMillis;
    }

    public String getWebpUrl() {
        return this.webpUrl;
    }

    public int getWebpWidth() {
        return this.webpWidth;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public void setLuckGoldNum(int luckGoldNum) {
        this.luckGoldNum = luckGoldNum;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecvUser(LiveUser recvUser) {
        this.recvUser = recvUser;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillis(int webpMillis) {
        this.webpMillis = webpMillis;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }
}
