/*
 * Gift models one entry in a gift panel. It is either a purchasable gift decoded from JSON through
 * its @SerializedName keys, or a backpack prop described by propId, num, expireTime and the prop
 * URLs. Its kind comes from whichType, which delegates to GiftType, and getItemType turns that
 * kind into the view type a multi-item BaseQuickAdapter list uses. equals and hashCode both rest
 * on the pair of gid and propId. The object can also cross Android component boundaries as a
 * Parcelable, where writeToParcel and the Parcel constructor must keep one shared field order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Gift implements Parcelable, MultiItemEntity {

    @SerializedName("bid")
    private long mBid;
    @SerializedName("gid")
    private long mGid;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("price")
    private int mPrice;
    @SerializedName("priceUnit")
    private String mPriceUnit;
    @SerializedName("count")
    private long mCount;

    //连击
    @SerializedName("bursts")
    private int bursts;
    //标签
    @SerializedName("label")
    private String label;
    //会员标签
    @SerializedName("vipLabel")
    private String vipLabel;
    //幸运礼物弹层 多个文案用|分割
    @SerializedName("bagLuckGiftDescribe")
    private String bagLuckGiftDescribe;
    //首发幸运礼物弹层 多个文案用|分割
    @SerializedName("luckGiftDescribe")
    private String luckGiftDescribe;

    /**
     * type holds the gift category; 3 is the value isInteractionGift tests for, and getItemType
     * turns it into view type 2.
     */
    @SerializedName("type")
    private int type;  // 3表示互动礼物
    @SerializedName("activityType")
    private int activityType;    //是否需要领取
    @SerializedName("giftBarUrl")
    private String giftBarUrl;

    //--------------用来支持背包道具---------------------
    @SerializedName("interactionText")
    private String interactionText;  //互动礼物下发的互动文案
    private boolean isEmpty;
    private int page;
    private int position;
    private long propId;
    private long expireTime;
    private int num;
    private String popUrl;
    private String propName;
    private String propUrl;
    /**
     * 仓库锁
     */
    @SerializedName("lock")
    private boolean lock = false;
    /**
     * 所有者,来自点亮等级组件,没点亮为0
     */
    @SerializedName("trueLoveLevel")
    private int trueLoveLevel = 0;
    /**
     * giftSuit is written last in writeToParcel and must stay last in the Parcel constructor too.
     */
    @SerializedName("giftSuit")
    private int giftSuit;

    public Gift() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The cast runs before the null check; a null argument casts without error and then yields
        // false through the check below.
        Gift gift = (Gift) obj;
        // Two entries are equal only when both gid and propId match, so a gift with gid 7 and
        // propId 0 never equals a prop with gid 0 and propId 7.
        return gift != null && gift.getGid() == mGid && gift.getPropId() == propId;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getBagLuckGiftDescribe() {
        return bagLuckGiftDescribe;
    }

    public long getBid() {
        return mBid;
    }

    public int getBursts() {
        return bursts;
    }

    public long getCount() {
        return mCount;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getGid() {
        return mGid;
    }

    public String getGiftBarUrl() {
        return giftBarUrl;
    }

    public int getGiftSuit() {
        return giftSuit;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getInteractionText() {
        return interactionText;
    }

    @Override
    public int getItemType() {
        // A kind of 0 from whichType is split further: an interaction gift (type 3) becomes view
        // type 2, and any other stays 0. A nonzero kind passes straight through as the view type.
        // For example, whichType 0 with type 3 gives 2, while whichType 1 gives 1 whatever type
        // holds.
        int type = whichType();
        if (type == 0) {
            if (isInteractionGift()) {   //是互动礼物
                return 2;
            }
            return 0;
        }
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getLuckGiftDescribe() {
        return luckGiftDescribe;
    }

    public String getName() {
        return mName;
    }

    public int getNum() {
        return num;
    }

    public int getPage() {
        return page;
    }

    public String getPopUrl() {
        return popUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public long getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropUrl() {
        return propUrl;
    }

    public int getTrueLoveLevel() {
        return trueLoveLevel;
    }

    public int getType() {
        return type;
    }

    public String getVipLabel() {
        return vipLabel;
    }

    @Override
    public int hashCode() {
        // Sums the same two ids that equals compares, so equal objects always share a hash. The
        // long sum is cut to int, and pairs such as gid 7, propId 0 and gid 0, propId 7 both hash
        // to 7, which is allowed because equals still tells them apart.
        return (int) (mGid + propId);
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * Compares lid with gid when whichType reports 0 and with propId when it reports 1; any other
     * kind always yields false.
     */
    public boolean isEqual(long lid) {
        return (isGift() && mGid == lid) || (isProp() && propId == lid);
    }

    /**
     * isGift and isProp each call whichType afresh, so they reflect the current field values at
     * the time of the call.
     */
    public boolean isGift() {
        return whichType() == 0;
    }

    public boolean isInteractionGift() {
        return type == 3;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isProp() {
        return whichType() == 1;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBagLuckGiftDescribe(String bagLuckGiftDescribe) {
        this.bagLuckGiftDescribe = bagLuckGiftDescribe;
    }

    public void setBursts(int bursts) {
        this.bursts = bursts;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    public void setGiftBarUrl(String giftBarUrl) {
        this.giftBarUrl = giftBarUrl;
    }

    public void setGiftSuit(int giftSuit) {
        this.giftSuit = giftSuit;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setInteractionText(String interactionText) {
        this.interactionText = interactionText;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setLuckGiftDescribe(String luckGiftDescribe) {
        this.luckGiftDescribe = luckGiftDescribe;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPopUrl(String popUrl) {
        this.popUrl = popUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setPriceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
    }

    public void setPropId(long propId) {
        this.propId = propId;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropUrl(String propUrl) {
        this.propUrl = propUrl;
    }

    public void setTrueLoveLevel(int trueLoveLevel) {
        this.trueLoveLevel = trueLoveLevel;
    }

    /**
     * setmid writes mBid, the value that getBid returns and that the JSON key bid fills.
     */
    public void setmid(long mBid) {
        this.mBid = mBid;
    }

    @Override
    public String toString() {
        // toString wraps lock, trueLoveLevel and giftSuit in quotes as if they were text, so a log
        // reader should not take those quotes as part of the values.
        return "Gift{" +
                "mBid=" + mBid +
                ", mGid=" + mGid +
                ", mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mPrice=" + mPrice +
                ", mPriceUnit='" + mPriceUnit + '\'' +
                ", mCount=" + mCount +
                ", bursts=" + bursts +
                ", label='" + label + '\'' +
                ", vipLabel='" + vipLabel + '\'' +
                ", bagLuckGiftDescribe='" + bagLuckGiftDescribe + '\'' +
                ", luckGiftDescribe='" + luckGiftDescribe + '\'' +
                ", type=" + type +
                ", activityType=" + activityType +
                ", giftBarUrl='" + giftBarUrl + '\'' +
                ", interactionText='" + interactionText + '\'' +
                ", isEmpty=" + isEmpty +
                ", page=" + page +
                ", position=" + position +
                ", propId=" + propId +
                ", expireTime=" + expireTime +
                ", num=" + num +
                ", popUrl='" + popUrl + '\'' +
                ", propName='" + propName + '\'' +
                ", propUrl='" + propUrl + '\'' +
                ", lock='" + lock + '\'' +
                ", trueLoveLevel='" + trueLoveLevel + '\'' +
                ", giftSuit='" + giftSuit + '\'' +
                '}';
    }

    /**
     * The kind is not cached here; every call asks GiftType again, including the calls from
     * getItemType, isGift, isProp and isEqual.
     */
    public int whichType() {
        return GiftType.whichType(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with the Parcel constructor. page and position follow
        // mPrice rather than sitting with the other backpack fields, and lock is written as the
        // int 1 or 0 because Parcel has no plain boolean write used here.
        dest.writeLong(mBid);
        dest.writeLong(mGid);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mIconUrl);
        dest.writeInt(mPrice);
        dest.writeInt(page);
        dest.writeInt(position);
        dest.writeString(mPriceUnit);
        dest.writeLong(mCount);
        dest.writeInt(bursts);
        dest.writeString(label);
        dest.writeString(vipLabel);
        dest.writeString(bagLuckGiftDescribe);
        dest.writeString(luckGiftDescribe);
        dest.writeInt(type);
        dest.writeInt(activityType);
        dest.writeString(giftBarUrl);
        dest.writeLong(propId);
        dest.writeLong(expireTime);
        dest.writeInt(num);
        dest.writeString(popUrl);
        dest.writeString(propName);
        dest.writeString(propUrl);
        dest.writeString(interactionText);
        dest.writeInt(lock ? 1 : 0);
        dest.writeInt(trueLoveLevel);
        dest.writeInt(giftSuit);
    }

    // Reads fields in the same order as writeToParcel writes them
    public Gift(Parcel in) {
        // A single read out of order shifts every later field, for example putting a long where an
        // int is expected.
        mBid = in.readLong();
        mGid = in.readLong();
        mName = in.readString();
        mDescription = in.readString();
        mIconUrl = in.readString();
        mPrice = in.readInt();
        page = in.readInt();
        position = in.readInt();
        mPriceUnit = in.readString();
        mCount = in.readLong();
        bursts = in.readInt();
        label = in.readString();
        vipLabel = in.readString();
        bagLuckGiftDescribe = in.readString();
        luckGiftDescribe = in.readString();
        type = in.readInt();
        activityType = in.readInt();
        giftBarUrl = in.readString();
        propId = in.readLong();
        expireTime = in.readLong();
        num = in.readInt();
        popUrl = in.readString();
        propName = in.readString();
        propUrl = in.readString();
        interactionText = in.readString();
        // Any nonzero int reads back as true, which matches the 1 or 0 that writeToParcel emits.
        lock = in.readInt() != 0;
        trueLoveLevel = in.readInt();
        giftSuit = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds CREATOR by name to rebuild Gift objects from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
