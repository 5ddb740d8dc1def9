/*
 * Holds one user's profile as parsed from JSON, where Gson maps each @SerializedName key onto a
 * field, and lets the whole object be passed between Android components as a Parcelable. Nested
 * parts such as the base user, detail, privacy, relation, live sessions, subscribed room and tags
 * are Parcelables of their own and are written inline. Counters, balances, animation settings,
 * guild data and URLs are stored as primitives and strings. The Parcel constructor and
 * writeToParcel handle the same fields in the same order, so a field added to one must be added at
 * the same position in the other. All other members only get or set a field, with no checks.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo implements Parcelable {


    @SerializedName("detail")
    private UserDetail mUserDetail;
    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;
    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("live")
    private Live mLive;

    /**
     * Plain string list from the JSON array. It is null when the key is absent, and it stays null
     * across a parcel round trip because writeStringList and createStringArrayList both keep null.
     */
    @SerializedName("giftReceiveRankTop3Head")
    private List<String> giftReceiveRankTop3Head;

    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("followCount")
    private long mFollowCount;
    @SerializedName("fansCount")
    private long mFansCount;
    @SerializedName("visitCount")
    private long mVisitorCount;
    @SerializedName("visitRedCount")
    private long mVisitorRedCount;
    @SerializedName("carAnimationType")
    private String carAnimationType;
    @SerializedName("carAnimationUrl")
    private String carAnimationUrl;
    @SerializedName("subScribeRoomInfo")
    private Room subScribeRoomInfo;
    @SerializedName("guildName")
    private String guildName;
    @SerializedName("subScribeLiveInfo")
    private Live subScribeLiveInfo;
    @SerializedName("coinBalance")
    private long coinBalance;
    @SerializedName("diamondBalance")
    private long diamondBalance;
    @SerializedName("guildApplyUrl")
    private String guildApplyUrl;
    @SerializedName("anchorAuthUrl")
    private String anchorAuthUrl;

    @SerializedName("sayHi")
    private boolean sayHi;

    @SerializedName("giftReceiveCount")
    private long mGiftReceiveCount;
    @SerializedName("giftSendCount")
    private long mGiftSendCount;
    @SerializedName("friendCount")
    private long friendCount;

    //后台下发的特效
    @SerializedName("webpHeight")
    private int webpHeight;

    /**
     * This value and the two that follow are only what the JSON delivered. This class does no
     * scaling or validation on them.
     */
    @SerializedName("webpWidth")
    private int webpWidth;

    /**
     * Gson fills this field from the JSON key webpMillis even though the field name differs,
     * because only the annotation counts for mapping.
     */
    @SerializedName("webpMillis")
    private int mWebpMillisecond;
    /**
     * Stored as the raw int from JSON rather than as a boolean. No value of it is interpreted in
     * this class, and the same is true for showGiftEffect.
     */
    @SerializedName("showCar")
    private int showCar;
    @SerializedName("showGiftEffect")
    private int showGiftEffect;

    public String getCarAnimationType() {
        return carAnimationType;
    }

    public void setCarAnimationType(String carAnimationType) {
        this.carAnimationType = carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public void setCarAnimationUrl(String carAnimationUrl) {
        this.carAnimationUrl = carAnimationUrl;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public long getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(long coinBalance) {
        this.coinBalance = coinBalance;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public void setFollowCount(long followCount) {
        this.mFollowCount = followCount;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public void setFansCount(long fansCount) {
        this.mFansCount = fansCount;
    }

    public long getVisitorCount() {
        return mVisitorCount;
    }

    public void setVisitorCount(long visitCount) {
        this.mVisitorCount = visitCount;
    }

    public long getVisitorRedCount() {
        return mVisitorRedCount;
    }

    public void setVisitorRedCount(long visitCountRed) {
        this.mVisitorRedCount = visitCountRed;
    }

    public String getGuildApplyUrl() {
        return guildApplyUrl;
    }

    public void setGuildApplyUrl(String guildApplyUrl) {
        this.guildApplyUrl = guildApplyUrl;
    }

    public String getAnchorAuthUrl() {
        return anchorAuthUrl;
    }

    public void setAnchorAuthUrl(String anchorAuthUrl) {
        this.anchorAuthUrl = anchorAuthUrl;
    }


    public List<String> getGiftReceiveRankTop3Head() {
        return giftReceiveRankTop3Head;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must take the bytes
     * in exactly the order they were written; a read that is added, dropped or moved shifts every
     * later field onto the wrong data or makes the read fail.
     */
    public UserInfo(Parcel in) {
        mFansCount = in.readLong();
        mFollowCount = in.readLong();
        mVisitorCount = in.readLong();
        mVisitorRedCount = in.readLong();
        mGiftReceiveCount = in.readLong();
        mGiftSendCount = in.readLong();
        friendCount = in.readLong();
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        // A null written by writeParcelable comes back as null here.
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        giftReceiveRankTop3Head = in.createStringArrayList();
        mLive = in.readParcelable(Live.class.getClassLoader());

        // Both the current live and the subscribed live are Live objects, so both use Live's
        // loader. They are told apart only by their position in the stream.
        subScribeLiveInfo = in.readParcelable(Live.class.getClassLoader());
        subScribeRoomInfo = in.readParcelable(Room.class.getClassLoader());

        carAnimationType = in.readString();
        carAnimationUrl = in.readString();

        webpHeight = in.readInt();
        webpWidth = in.readInt();
        mWebpMillisecond = in.readInt();
        showCar = in.readInt();
        showGiftEffect = in.readInt();

        guildName = in.readString();
        coinBalance = in.readLong();
        diamondBalance = in.readLong();
        // The boolean is stored in one byte, and any nonzero byte reads as true. Paired with
        // writeToParcel, which writes 1 or 0.
        sayHi = in.readByte() != 0;
        // tagNameList is declared further down the class but is read here, between sayHi and
        // guildApplyUrl, which is the same slot writeToParcel uses.
        tagNameList = in.createTypedArrayList(UserTag.CREATOR);
        guildApplyUrl = in.readString();
        anchorAuthUrl = in.readString();

    }

    /**
     * Android's Parcelable mechanism finds this static field by name to rebuild UserInfo objects.
     * newArray only allocates an array of the given size, with every slot null.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public Room getSubScribeRoomInfo() {
        return subScribeRoomInfo;
    }

    public void setSubScribeRoomInfo(Room subScribeRoomInfo) {
        this.subScribeRoomInfo = subScribeRoomInfo;
    }

    public Live getSubScribeLiveInfo() {
        return subScribeLiveInfo;
    }

    public void setSubScribeLiveInfo(Live subScribeLiveInfo) {
        this.subScribeLiveInfo = subScribeLiveInfo;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    /**
     * There is no setter for mLive, so this returns whatever Gson or the Parcel constructor put in
     * the field.
     */
    public Live getLive() {
        return mLive;
    }

    public boolean isSayHi() {
        return sayHi;
    }

    public void setSayHi(boolean sayHi) {
        this.sayHi = sayHi;
    }

    /**
     * JSON key tagList fills this list, and each element is a UserTag that is itself parcelled
     * with UserTag.CREATOR.
     */
    @SerializedName("tagList")
    private List<UserTag> tagNameList;

    public List<UserTag> getTagNameList() {
        return tagNameList;
    }

    public void setTagNameList(List<UserTag> tagNameList) {
        this.tagNameList = tagNameList;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    public void setGiftReceiveCount(long giftReceiveCount) {
        this.mGiftReceiveCount = giftReceiveCount;
    }

    public long getGiftSendCount() {
        return mGiftSendCount;
    }

    public void setGiftSendCount(long giftSendCount) {
        this.mGiftSendCount = giftSendCount;
    }

    public long getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(long friendCount) {
        this.friendCount = friendCount;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        mWebpMillisecond = webpMillisecond;
    }

    public int getShowCar() {
        return showCar;
    }

    public void setShowCar(int showCar) {
        this.showCar = showCar;
    }

    public int getShowGiftEffect() {
        return showGiftEffect;
    }

    public void setShowGiftEffect(int showGiftEffect) {
        this.showGiftEffect = showGiftEffect;
    }

    /**
     * Joins every field into one string, using the nested objects' own toString results. String
     * fields are wrapped in quotes, and null values print as null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "mFansCount=" + mFansCount +
                ", mFollowCount=" + mFollowCount +
                ", mVisitorCount=" + mVisitorCount +
                ", mVisitorRedCount=" + mVisitorRedCount +
                ", mGiftReceiveCount=" + mGiftReceiveCount +
                ", mGiftSendCount=" + mGiftSendCount +
                ", friendCount=" + friendCount +
                ", mRelation=" + mRelation +
                ", mUserBase=" + mUserBase +
                ", mUserDetail=" + mUserDetail +
                ", mUserPrivacy=" + mUserPrivacy +
                ", giftReceiveRankTop3Head=" + giftReceiveRankTop3Head +
                ", mLive=" + mLive +
                ", carAnimationType='" + carAnimationType + '\'' +
                ", carAnimationUrl='" + carAnimationUrl + '\'' +
                ", webpHeight=" + webpHeight +
                ", webpWidth=" + webpWidth +
                ", mWebpMillisecond=" + mWebpMillisecond +
                ", showCar=" + showCar +
                ", showGiftEffect=" + showGiftEffect +
                ", subScribeLiveInfo=" + subScribeLiveInfo +
                ", subScribeRoomInfo=" + subScribeRoomInfo +
                ", guildName='" + guildName + '\'' +
                ", coinBalance=" + coinBalance +
                ", diamondBalance=" + diamondBalance +
                ", sayHi=" + sayHi +
                ", tagNameList=" + tagNameList +
                ", guildApplyUrl='" + guildApplyUrl + '\'' +
                ", anchorAuthUrl='" + anchorAuthUrl + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order written: seven counters, relation, base, detail, privacy, the rank head list, live,
     * subscribed live, subscribed room, the two animation strings, five ints, guild name, two
     * balances, sayHi, tags, and the two URLs. The flags are passed on unchanged to each nested
     * writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mFansCount);
        dest.writeLong(mFollowCount);
        dest.writeLong(mVisitorCount);
        dest.writeLong(mVisitorRedCount);
        dest.writeLong(mGiftReceiveCount);
        dest.writeLong(mGiftSendCount);
        dest.writeLong(friendCount);
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mUserBase, flags);
        dest.writeParcelable(mUserDetail, flags);
        dest.writeParcelable(mUserPrivacy, flags);
        dest.writeStringList(giftReceiveRankTop3Head);
        dest.writeParcelable(mLive, flags);
        dest.writeParcelable(subScribeLiveInfo, flags);
        dest.writeParcelable(subScribeRoomInfo, flags);
        dest.writeString(carAnimationType);
        dest.writeString(carAnimationUrl);
        dest.writeInt(webpHeight);
        dest.writeInt(webpWidth);
        dest.writeInt(mWebpMillisecond);
        dest.writeInt(showCar);
        dest.writeInt(showGiftEffect);
        dest.writeString(guildName);
        dest.writeLong(coinBalance);
        dest.writeLong(diamondBalance);
        // Writes true as 1 and false as 0. This is the single byte the constructor tests against
        // 0.
        dest.writeByte((byte) (sayHi ? 1 : 0));
        // Writes each tag through UserTag's own writeToParcel, or a null marker when the list is
        // null. createTypedArrayList(UserTag.CREATOR) reverses it.
        dest.writeTypedList(tagNameList);
        dest.writeString(guildApplyUrl);
        dest.writeString(anchorAuthUrl);
    }
}
