/*
 * Models a gift event decoded from JSON by Gson: the sender, the recipients, the gift itself, and
 * optional source and style objects. It implements Parcelable so it can pass between Android
 * components. The nested Gift and User types each define their own parcel layout, and every
 * writeToParcel must list the same fields in the same order as its Parcel constructor. toLiveGift
 * and toUnionGift turn the event into display models. They copy gift fields through Gift's static
 * accessors and convert people through User.toLiveUser, and only the first recipient is used.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.model.MedalLabel;
import os.imlive.main.data.model.SourceGift;
import os.imlive.main.data.model.UidSkin;
import os.imlive.main.util.EmptyUtil;

public class RoomGift implements Parcelable {

    /**
     * fromIndex and isAll are parceled. toIndexs and allIndex are never written to the parcel, so
     * they are filled only by Gson and come back null after a parcel round trip.
     */
    @SerializedName("fromIndex")
    private int fromIndex;
    @SerializedName("toIndexs")
    private List<Integer> toIndexs;
    @SerializedName("allIndex")
    private List<Integer> allIndex;
    @SerializedName("isAll")
    private int isAll;
    /**
     * When gift is null, both conversion methods leave every gift field of the result at its
     * default value.
     */
    @SerializedName("gift")
    private Gift gift;
    @SerializedName("user")
    private User user;
    /**
     * Only element 0 of this list reaches the converted models; later entries are kept here but
     * dropped on conversion.
     */
    @SerializedName("toUsers")
    private List<User> toUsers;
    @SerializedName("popoUrl")
    private String popoUrl;
    /**
     * sourceGift and contentStyle are handed to the converted models unchanged, with no null
     * check.
     */
    @SerializedName("sourceGift")
    private SourceGift sourceGift;
    @SerializedName("contentStyle")
    private ContentStyle contentStyle;

    /**
     * The read order must match writeToParcel exactly. Each nested parcelable is read with its own
     * class's loader, and a value written as null comes back null.
     */
    public RoomGift(Parcel in) {

        fromIndex = in.readInt();
        isAll = in.readInt();
        gift = in.readParcelable(Gift.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        // A null toUsers written by writeTypedList comes back as null, not as an empty list.
        toUsers = in.createTypedArrayList(User.CREATOR);
        popoUrl = in.readString();
        sourceGift = in.readParcelable(SourceGift.class.getClassLoader());
        contentStyle = in.readParcelable(ContentStyle.class.getClassLoader());
    }

    /**
     * The platform uses this factory to rebuild instances and arrays, for example when a RoomGift
     * is read back from a Bundle or Intent.
     */
    public static final Creator<RoomGift> CREATOR = new Creator<RoomGift>() {
        @Override
        public RoomGift createFromParcel(Parcel in) {

            return new RoomGift(in);
        }

        @Override
        public RoomGift[] newArray(int size) {

            return new RoomGift[size];
        }
    };

    public List<Integer> getAllIndex() {

        return allIndex;
    }

    public ContentStyle getContentStyle() {

        return contentStyle;
    }

    public int getFromIndex() {

        return fromIndex;
    }

    public Gift getGift() {

        return gift;
    }

    public int getIsAll() {

        return isAll;
    }

    public String getPopoUrl() {

        return popoUrl;
    }

    public SourceGift getSourceGift() {

        return sourceGift;
    }

    public List<Integer> getToIndexs() {

        return toIndexs;
    }

    public List<User> getToUsers() {

        return toUsers;
    }

    public User getUser() {

        return user;
    }

    public void setAllIndex(List<Integer> allIndex) {

        this.allIndex = allIndex;
    }

    public void setContentStyle(ContentStyle contentStyle) {

        this.contentStyle = contentStyle;
    }

    public void setFromIndex(int fromIndex) {

        this.fromIndex = fromIndex;
    }

    public void setGift(Gift gift) {

        this.gift = gift;
    }

    public void setIsAll(int isAll) {

        this.isAll = isAll;
    }

    public void setPopoUrl(String popoUrl) {

        this.popoUrl = popoUrl;
    }

    public void setSourceGift(SourceGift sourceGift) {

        this.sourceGift = sourceGift;
    }

    public void setToIndexs(List<Integer> toIndexs) {

        this.toIndexs = toIndexs;
    }

    public void setToUsers(List<User> toUsers) {

        this.toUsers = toUsers;
    }

    public void setUser(User user) {

        this.user = user;
    }

    /**
     * Builds a fresh LiveGift. Gift fields are copied one by one when gift exists, the sender and
     * the first recipient go through User.toLiveUser, and sourceGift and contentStyle are set as
     * they are. Gift.amount is never copied.
     */
    public LiveGift toLiveGift() {
        LiveGift liveGift = new LiveGift();
        // The static accessors read gift's fields directly and would throw on null, so this guard
        // is required before any of them run.
        if (gift != null) {
            liveGift.setGid(Gift.gidOf(gift));
            liveGift.setIconUrl(Gift.iconUrlOf(gift));
            liveGift.setGiftName(Gift.nameOf(gift));
            // giftUnitOf returns the raw field, so a missing unit stays null here instead of
            // getting the fallback that getGiftUnit supplies.
            liveGift.setGiftUnit(Gift.giftUnitOf(gift));
            liveGift.setGiftCount(gift.getCount());
            liveGift.setMultiple(Gift.multipleOf(gift));
            liveGift.setWebpUrl(Gift.webpUrlOf(gift));
            liveGift.setWebpWidth(Gift.webpWidthOf(gift));
            liveGift.setWebpHeight(Gift.webpHeightOf(gift));
            liveGift.setWebpMillisecond(Gift.webpMillisOf(gift));
            liveGift.setLoopCount(Gift.loopCountOf(gift));
            liveGift.setLoopId(Gift.loopIdOf(gift));
            liveGift.setColumnType(Gift.columnTypeOf(gift));
            liveGift.setGiftType(Gift.giftTypeOf(gift));
            liveGift.setLuckGoldNum(Gift.luckGoldNumOf(gift));
            liveGift.setBursts(Gift.burstsOf(gift));
        }

        // With no sender the LiveGift's user is simply left unset.
        if (user != null) {
            liveGift.setUser(user.toLiveUser());
        }
        // The emptiness check guards get(0). A list such as [A, B] sets only A as the receiver.
        if (EmptyUtil.isNotEmpty(toUsers)) {
            liveGift.setReceiveUser(toUsers.get(0).toLiveUser());
        }
        liveGift.setSourceGift(sourceGift);
        liveGift.setContentStyle(contentStyle);
        return liveGift;
    }

    @Override
    public String toString() {

        return "RoomGift{" +
                "fromIndex=" + fromIndex +
                ", toIndexs=" + toIndexs +
                ", allIndex=" + allIndex +
                ", isAll=" + isAll +
                ", gift=" + gift +
                ", user=" + user +
                ", toUsers=" + toUsers +
                ", popoUrl='" + popoUrl + '\'' +
                ", sourceGift=" + sourceGift +
                ", contentStyle=" + contentStyle +
                '}';
    }

    /**
     * Works like toLiveGift but fills a UnionGift. It uses the setter names setName, setCount,
     * setWebpMillis and setRecvUser, and it sets no gift unit. amount is not copied here either.
     */
    public UnionGift toUnionGift() {
        UnionGift liveGift = new UnionGift();
        if (gift != null) {
            liveGift.setGid(Gift.gidOf(gift));
            liveGift.setIconUrl(Gift.iconUrlOf(gift));
            liveGift.setName(Gift.nameOf(gift));
            liveGift.setCount(gift.getCount());
            liveGift.setMultiple(Gift.multipleOf(gift));
            liveGift.setWebpUrl(Gift.webpUrlOf(gift));
            liveGift.setWebpWidth(Gift.webpWidthOf(gift));
            liveGift.setWebpHeight(Gift.webpHeightOf(gift));
            liveGift.setWebpMillis(Gift.webpMillisOf(gift));
            liveGift.setLoopCount(Gift.loopCountOf(gift));
            liveGift.setLoopId(Gift.loopIdOf(gift));
            liveGift.setColumnType(Gift.columnTypeOf(gift));
            liveGift.setGiftType(Gift.giftTypeOf(gift));
            liveGift.setLuckGoldNum(Gift.luckGoldNumOf(gift));
            liveGift.setBursts(Gift.burstsOf(gift));
        }
        if (user != null) {
            liveGift.setUser(user.toLiveUser());
        }
        // As in toLiveGift, only the first recipient becomes recvUser.
        if (EmptyUtil.isNotEmpty(toUsers)) {
            liveGift.setRecvUser(toUsers.get(0).toLiveUser());
        }
        liveGift.setSourceGift(sourceGift);
        liveGift.setContentStyle(contentStyle);
        return liveGift;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * This write order is the parcel format read by the Parcel constructor. Reordering, adding or
     * removing a line here without the same change there shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(fromIndex);
        dest.writeInt(isAll);
        // writeParcelable records the class name before the contents so the reader can find the
        // right CREATOR. A null value is written as a null marker.
        dest.writeParcelable(gift, flags);
        dest.writeParcelable(user, flags);
        // writeTypedList writes a count and then each User's own layout, which
        // createTypedArrayList(User.CREATOR) expects.
        dest.writeTypedList(toUsers);
        dest.writeString(popoUrl);
        dest.writeParcelable(sourceGift, flags);
        dest.writeParcelable(contentStyle, flags);
    }

    /**
     * Gift details for one event. The static xOf methods read the private fields directly and
     * throw NullPointerException if given null, so callers such as toLiveGift check for null
     * first. The 17 fields are parceled in declaration order.
     */
    public static class Gift implements Parcelable {

        @SerializedName("gid")
        private long gid;
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("webpUrl")
        private String webpUrl;
        @SerializedName("webpHeight")
        private int webpHeight;
        @SerializedName("webpWidth")
        private int webpWidth;
        @SerializedName("webpMillis")
        private int webpMillis;
        @SerializedName("name")
        private String name;
        @SerializedName("count")
        private int count;
        @SerializedName("loopCount")
        private int loopCount;
        @SerializedName("loopId")
        private long loopId;
        @SerializedName("multiple")
        private int multiple;
        @SerializedName("columnType")
        private int columnType;
        @SerializedName("giftType")
        private int giftType;
        @SerializedName("luckGoldNum")
        private int luckGoldNum;
        @SerializedName("giftUnit")
        private String giftUnit;
        @SerializedName("amount")
        private long amount;
        @SerializedName("bursts")
        private int bursts;

        /**
         * Reads 17 values in the same order that writeToParcel writes them, with longs for gid,
         * loopId and amount and strings for the URLs, name and unit.
         */
        public Gift(Parcel in) {

            gid = in.readLong();
            iconUrl = in.readString();
            webpUrl = in.readString();
            webpHeight = in.readInt();
            webpWidth = in.readInt();
            webpMillis = in.readInt();
            name = in.readString();
            count = in.readInt();
            loopCount = in.readInt();
            loopId = in.readLong();
            multiple = in.readInt();
            columnType = in.readInt();
            giftType = in.readInt();
            luckGoldNum = in.readInt();
            giftUnit = in.readString();
            amount = in.readLong();
            bursts = in.readInt();
        }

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

        /**
         * Static accessors return the stored field without any defaulting. For example, giftUnitOf
         * can return null where getGiftUnit would not.
         */
        public static int burstsOf(Gift gift) {

            return gift.bursts;
        }

        public static int columnTypeOf(Gift gift) {

            return gift.columnType;
        }

        public static long gidOf(Gift gift) {

            return gift.gid;
        }

        public static int giftTypeOf(Gift gift) {

            return gift.giftType;
        }

        public static String giftUnitOf(Gift gift) {

            return gift.giftUnit;
        }

        public static String iconUrlOf(Gift gift) {

            return gift.iconUrl;
        }

        public static int loopCountOf(Gift gift) {

            return gift.loopCount;
        }

        public static long loopIdOf(Gift gift) {

            return gift.loopId;
        }

        public static int luckGoldNumOf(Gift gift) {

            return gift.luckGoldNum;
        }

        public static int multipleOf(Gift gift) {

            return gift.multiple;
        }

        public static String nameOf(Gift gift) {

            return gift.name;
        }

        public static int webpHeightOf(Gift gift) {

            return gift.webpHeight;
        }

        public static int webpMillisOf(Gift gift) {

            return gift.webpMillis;
        }

        public static String webpUrlOf(Gift gift) {

            return gift.webpUrl;
        }

        public static int webpWidthOf(Gift gift) {

            return gift.webpWidth;
        }

        public long getAmount() {

            return amount;
        }

        public int getBursts() {

            return bursts;
        }

        public int getColumnType() {

            return columnType;
        }

        public int getCount() {

            return count;
        }

        public long getGid() {

            return gid;
        }

        /**
         * Returns loopCount minus count. With loopCount 10 and count 3 the result is 7. The result
         * is negative whenever count exceeds loopCount.
         */
        public int getGiftStartNum() {

            return loopCount - count;
        }

        public int getGiftType() {

            return giftType;
        }

        /**
         * Substitutes a fixed default unit string only for null. An empty string is returned as it
         * is.
         */
        public String getGiftUnit() {

            return giftUnit == null ? "个" : giftUnit;
        }

        public String getIconUrl() {

            return iconUrl;
        }

        public int getLoopCount() {

            return loopCount;
        }

        public long getLoopId() {

            return loopId;
        }

        public int getLuckGoldNum() {

            return luckGoldNum;
        }

        public int getMultiple() {

            return multiple;
        }

        public String getName() {

            return name;
        }

        public int getWebpHeight() {

            return webpHeight;
        }

        public int getWebpMillis() {

            return webpMillis;
        }

        public String getWebpUrl() {

            return webpUrl;
        }

        public int getWebpWidth() {

            return webpWidth;
        }

        public void setAmount(long amount) {

            this.amount = amount;
        }

        public void setBursts(int bursts) {

            this.bursts = bursts;
        }

        public void setColumnType(int columnType) {

            this.columnType = columnType;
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

        public void setGiftUnit(String giftUnit) {

            this.giftUnit = giftUnit;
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

        @Override
        public String toString() {

            return "Gift{" +
                    "gid=" + gid +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", webpUrl='" + webpUrl + '\'' +
                    ", webpHeight=" + webpHeight +
                    ", webpWidth=" + webpWidth +
                    ", webpMillis=" + webpMillis +
                    ", name='" + name + '\'' +
                    ", count=" + count +
                    ", loopCount=" + loopCount +
                    ", loopId=" + loopId +
                    ", multiple=" + multiple +
                    ", columnType=" + columnType +
                    ", giftType=" + giftType +
                    ", luckGoldNum=" + luckGoldNum +
                    ", giftUnit='" + giftUnit + '\'' +
                    ", amount=" + amount +
                    ", bursts=" + bursts +
                    '}';
        }

        @Override
        public int describeContents() {

            return 0;
        }

        /**
         * The write order must mirror the Parcel constructor field for field: gid, iconUrl,
         * webpUrl, webpHeight, webpWidth, webpMillis, name, count, loopCount, loopId, multiple,
         * columnType, giftType, luckGoldNum, giftUnit, amount, bursts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeLong(gid);
            dest.writeString(iconUrl);
            dest.writeString(webpUrl);
            dest.writeInt(webpHeight);
            dest.writeInt(webpWidth);
            dest.writeInt(webpMillis);
            dest.writeString(name);
            dest.writeInt(count);
            dest.writeInt(loopCount);
            dest.writeLong(loopId);
            dest.writeInt(multiple);
            dest.writeInt(columnType);
            dest.writeInt(giftType);
            dest.writeInt(luckGoldNum);
            // The raw giftUnit is written, so null survives a parcel round trip and the default is
            // applied only when getGiftUnit is called.
            dest.writeString(giftUnit);
            dest.writeLong(amount);
            dest.writeInt(bursts);
        }
    }

    /**
     * A person in the event, either the sender or a recipient. The JSON keys map one-to-one to the
     * fields except labelInfoList, which fills mMedalLabels. The 18 fields are parceled in
     * declaration order, and toLiveUser converts a subset of them into a LiveUser.
     */
    public static class User implements Parcelable {

        @SerializedName("uid")
        private long uid;
        @SerializedName("shortId")
        private long shortId;
        @SerializedName("name")
        private String name;
        @SerializedName("head")
        private String head;
        @SerializedName("role")
        private String role;
        @SerializedName("vipLevel")
        private String vipLevel;
        @SerializedName("wealthLevel")
        private int wealthLevel;
        @SerializedName("headwearUrl")
        private String headwearUrl;
        @SerializedName("auspiciousNum")
        private int auspiciousNum;
        @SerializedName("forbidden")
        private boolean forbidden;
        @SerializedName("canUseHide")
        private boolean canUseHide;
        @SerializedName("isHideUser")
        private boolean isHideUser;
        @SerializedName("labelUrlList")
        private List<String> labelUrlList;
        /**
         * The JSON key is labelInfoList even though the field and its accessors say medal labels.
         */
        @SerializedName("labelInfoList")
        private List<MedalLabel> mMedalLabels;
        @SerializedName("hideHead")
        private String hideHead;
        @SerializedName("hideName")
        private String hideName;

        @SerializedName("nameEffectKey")
        private String nameEffectKey;
        @SerializedName("uidSkin")
        private UidSkin uidSkin;

        /**
         * Reads the 18 values in exactly the order that writeToParcel writes them. Booleans arrive
         * as single bytes and lists arrive as counted sequences.
         */
        public User(Parcel in) {

            uid = in.readLong();
            shortId = in.readLong();
            name = in.readString();
            head = in.readString();
            role = in.readString();
            vipLevel = in.readString();
            wealthLevel = in.readInt();
            headwearUrl = in.readString();
            auspiciousNum = in.readInt();
            // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel stores.
            forbidden = in.readByte() != 0;
            canUseHide = in.readByte() != 0;
            isHideUser = in.readByte() != 0;
            // A null list written by writeStringList comes back as null, and an empty list comes
            // back empty.
            labelUrlList = in.createStringArrayList();
            // The MedalLabel items must use the same CREATOR layout that writeTypedList used on
            // the writing side.
            mMedalLabels = in.createTypedArrayList(MedalLabel.CREATOR);
            hideHead = in.readString();
            hideName = in.readString();
            nameEffectKey = in.readString();
            uidSkin = in.readParcelable(UidSkin.class.getClassLoader());
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {

                return new User(in);
            }

            @Override
            public User[] newArray(int size) {

                return new User[size];
            }
        };

        public int getAuspiciousNum() {

            return auspiciousNum;
        }

        public String getHead() {

            return head;
        }

        public String getHeadwearUrl() {

            return headwearUrl;
        }

        public String getHideHead() {

            return hideHead;
        }

        public String getHideName() {

            return hideName;
        }

        public List<String> getLabelUrlList() {

            return labelUrlList;
        }

        public List<MedalLabel> getMedalLabels() {

            return mMedalLabels;
        }

        public String getName() {

            return name;
        }

        public String getNameEffectKey() {

            return nameEffectKey;
        }

        public String getRole() {

            return role;
        }

        public long getShortId() {

            return shortId;
        }

        public long getUid() {

            return uid;
        }

        public UidSkin getUidSkin() {

            return uidSkin;
        }

        public String getVipLevel() {

            return vipLevel;
        }

        public int getWealthLevel() {

            return wealthLevel;
        }

        public boolean isCanUseHide() {

            return canUseHide;
        }

        public boolean isForbidden() {

            return forbidden;
        }

        public boolean isHideUser() {

            return isHideUser;
        }

        public void setAuspiciousNum(int auspiciousNum) {

            this.auspiciousNum = auspiciousNum;
        }

        public void setCanUseHide(boolean canUseHide) {

            this.canUseHide = canUseHide;
        }

        public void setForbidden(boolean forbidden) {

            this.forbidden = forbidden;
        }

        public void setHead(String head) {

            this.head = head;
        }

        public void setHeadwearUrl(String headwearUrl) {

            this.headwearUrl = headwearUrl;
        }

        public void setHideHead(String hideHead) {

            this.hideHead = hideHead;
        }

        public void setHideName(String hideName) {

            this.hideName = hideName;
        }

        /**
         * The setter drops the is prefix but writes the isHideUser field, which matches the JSON
         * key isHideUser.
         */
        public void setHideUser(boolean hideUser) {

            isHideUser = hideUser;
        }

        public void setLabelUrlList(List<String> labelUrlList) {

            this.labelUrlList = labelUrlList;
        }

        public void setMedalLabels(List<MedalLabel> medalLabels) {

            mMedalLabels = medalLabels;
        }

        public void setName(String name) {

            this.name = name;
        }

        public void setNameEffectKey(String nameEffectKey) {

            this.nameEffectKey = nameEffectKey;
        }

        public void setRole(String role) {

            this.role = role;
        }

        public void setShortId(long shortId) {

            this.shortId = shortId;
        }

        public void setUid(long uid) {

            this.uid = uid;
        }

        public void setUidSkin(UidSkin uidSkin) {

            this.uidSkin = uidSkin;
        }

        public void setVipLevel(String vipLevel) {

            this.vipLevel = vipLevel;
        }

        public void setWealthLevel(int wealthLevel) {

            this.wealthLevel = wealthLevel;
        }

        /**
         * Builds a new LiveUser from a subset of fields with renamed targets: head becomes avatar,
         * auspiciousNum becomes liangNum, wealthLevel becomes level, and labelUrlList becomes
         * labels.
         */
        public LiveUser toLiveUser() {

            LiveUser liveUser = new LiveUser();
            liveUser.setUid(uid);
            liveUser.setShortId(shortId);
            liveUser.setName(name);
            liveUser.setAvatar(head);
            liveUser.setVipLevel(vipLevel);
            // isHideUser is transferred, but hideHead and hideName are not, so the LiveUser gets
            // the hidden flag without the replacement head and name.
            liveUser.setHideUser(isHideUser);
            liveUser.setLiangNum(auspiciousNum);
            liveUser.setLevel(wealthLevel);
            liveUser.setHeadwearUrl(headwearUrl);
            liveUser.setLabels(labelUrlList);
            // role, forbidden, canUseHide, nameEffectKey and uidSkin are not set on the LiveUser
            // either.
            liveUser.setMedalLabels(mMedalLabels);
            return liveUser;
        }

        @Override
        public String toString() {

            return "User{" +
                    "uid=" + uid +
                    ", shortId=" + shortId +
                    ", name='" + name + '\'' +
                    ", head='" + head + '\'' +
                    ", role='" + role + '\'' +
                    ", vipLevel='" + vipLevel + '\'' +
                    ", wealthLevel=" + wealthLevel +
                    ", headwearUrl='" + headwearUrl + '\'' +
                    ", auspiciousNum=" + auspiciousNum +
                    ", forbidden=" + forbidden +
                    ", canUseHide=" + canUseHide +
                    ", isHideUser=" + isHideUser +
                    ", labelUrlList=" + labelUrlList +
                    ", mMedalLabels=" + mMedalLabels +
                    ", hideHead='" + hideHead + '\'' +
                    ", hideName='" + hideName + '\'' +
                    ", nameEffectKey='" + nameEffectKey + '\'' +
                    ", uidSkin=" + uidSkin +
                    '}';
        }

        @Override
        public int describeContents() {

            return 0;
        }

        /**
         * This order defines the User parcel layout. Any change must be mirrored in the Parcel
         * constructor, otherwise every later value is read into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeLong(uid);
            dest.writeLong(shortId);
            dest.writeString(name);
            dest.writeString(head);
            dest.writeString(role);
            dest.writeString(vipLevel);
            dest.writeInt(wealthLevel);
            dest.writeString(headwearUrl);
            dest.writeInt(auspiciousNum);
            // Booleans are stored as bytes, 1 for true and 0 for false, because the constructor
            // reads them back with readByte.
            dest.writeByte((byte) (forbidden ? 1 : 0));
            dest.writeByte((byte) (canUseHide ? 1 : 0));
            dest.writeByte((byte) (isHideUser ? 1 : 0));
            dest.writeStringList(labelUrlList);
            dest.writeTypedList(mMedalLabels);
            dest.writeString(hideHead);
            dest.writeString(hideName);
            dest.writeString(nameEffectKey);
            // uidSkin is written last with its class name, so a null skin reads back as null.
            dest.writeParcelable(uidSkin, flags);
        }
    }
}
