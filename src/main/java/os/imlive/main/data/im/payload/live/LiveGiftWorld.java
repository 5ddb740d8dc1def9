/*
 * Holds one gift message as Gson reads it from JSON: the sender, the receiver, the gift id, name,
 * icon and popoUrl, the count, multiple, amount and style, a nested SourceGift, and a raw
 * expandJson string. Most getters return the stored field unchanged. The name and unit getters put
 * a default in place of null. The extra JSON string is parsed into an ExpandJsonInfo each time it
 * is read, so that object follows whatever expandJson currently holds.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.SourceGift;
import os.imlive.main.util.GsonTools;

/**
 * @ClassName: LiveGiftWorld
 */
public class LiveGiftWorld {
    @SerializedName("user")
    private LiveUser mUser;
    @SerializedName("text")
    private String mText;
    @SerializedName("recvUser")
    private LiveUser receiveUser;
    @SerializedName("count")
    private int giftCount;
    @SerializedName("style")
    private int style;
    @SerializedName("gid")
    private long mGid;
    @SerializedName("name")
    private String giftName;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("popoUrl")
    private String popoUrl;
    @SerializedName("giftUnit")
    private String giftUnit;
    /**
     * amount is a long while giftCount and multiple are ints. A missing key leaves 0 in each of
     * them.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("multiple")
    private int multiple;
    @SerializedName("expandJson")
    private String expandJson;
    /**
     * This field has no SerializedName, so under Gson's default naming its key is the field name
     * itself. In normal use it is filled by getExpandJsonInfo or by the setter.
     */
    private ExpandJsonInfo expandJsonInfo;
    @SerializedName("sourceGift")
    private SourceGift sourceGift;

    public long getAmount() {
        return amount;
    }

    public String getExpandJson() {
        return expandJson;
    }

    public ExpandJsonInfo getExpandJsonInfo() {
        // This parses again on every call while expandJson is non-empty, so a value given to
        // setExpandJsonInfo is overwritten. When expandJson is null or empty, the stored object is
        // returned unchanged, and that may be null.
        if(!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public long getGid() {
        return mGid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        // Null becomes an empty string, so callers can show or concatenate the name without
        // checking for null.
        return giftName == null ? "" : giftName;
    }

    public String getGiftUnit() {
        // Null becomes a fixed default unit string. An empty string is returned as is, because
        // only null is tested.
        return giftUnit == null ? "个" : giftUnit;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public LiveUser getReceiveUser() {
        return receiveUser;
    }

    public SourceGift getSourceGift() {
        return sourceGift;
    }

    public int getStyle() {
        return style;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public String getmText() {
        return mText;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Changing the raw string changes what the next getExpandJsonInfo call parses and stores.
     */
    public void setExpandJson(String expandJson) {
        this.expandJson = expandJson;
    }

    /**
     * This value survives only until getExpandJsonInfo runs with a non-empty expandJson.
     */
    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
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

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setReceiveUser(LiveUser receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }
}
