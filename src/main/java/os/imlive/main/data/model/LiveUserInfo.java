/*
 * Gson model for a user's profile data: base user, detail, privacy and relation objects, follower,
 * following and gift counts, permission and status flags, and name card and true-love links. Every
 * field is filled from the JSON key in its annotation. Some, such as authAnchor, hasForbid and
 * trueLoveDetailUrl, have getters but no setters, so they change only through decoding.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfo {

    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("detail")
    private UserDetail mUserDetail;
    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;
    @SerializedName("relation")
    private Relation mRelation;
    /**
     * These counts are longs, so large follower and gift totals fit without overflow; the guard,
     * level relation and true-love counts below are ints.
     */
    @SerializedName("fansCount")
    private long mFansCount;
    @SerializedName("followCount")
    private long mFollowCount;
    @SerializedName("giftReceiveCount")
    private long mGiftReceiveCount;
    @SerializedName("giftSendCount")
    private long mGiftSendCount;
    @SerializedName("guardUserCount")
    private int guardUserCount;
    @SerializedName("levelRelationNum")
    private int levelRelationNum;

    @SerializedName("trueLoveUserCount")
    private int trueLoveUserCount;

    /**
     * Two separate flags: JSON "forbid" fills hasForbid and JSON "forbidden" fills isForbid. They
     * are decoded independently, and nothing here keeps them in step.
     */
    @SerializedName("forbid")
    private boolean hasForbid;
    @SerializedName("forbidden")
    private boolean isForbid;
    @SerializedName("authAnchor")
    private boolean authAnchor;
    /**
     * 是否正在直播
     */
    @SerializedName("onLive")
    private boolean onLive;

    @SerializedName("management")
    private boolean management;

    /**
     * The JSON keys "kick" and "admin" map to these permission fields, so JSON built by hand must
     * use those keys, not the field names.
     */
    @SerializedName("kick")
    private boolean mHasKickPermission;

    @SerializedName("admin")
    private boolean mHasAdminPermission;

    @SerializedName("nameCardUrl")
    private String nameCardUrl;

    @SerializedName("viewMember")
    private boolean viewMember;
    /**
     * Kept as the raw string from the JSON and never parsed into a colour here, so callers must
     * handle null or malformed values.
     */
    @SerializedName("nameCardThemeColor")
    private String nameCardThemeColor;
    @SerializedName("trueLoveDetailUrl")
    private String trueLoveDetailUrl;

    public boolean isOnLive() {
        return onLive;
    }

    public void setOnLive(boolean onLive) {
        this.onLive = onLive;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setUserBase(UserBase userBase) {
        this.mUserBase = userBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.mUserDetail = userDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        this.mUserPrivacy = userPrivacy;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation relation) {
        this.mRelation = relation;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public void setFansCount(long fansCount) {
        this.mFansCount = fansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public void setFollowCount(long followCount) {
        this.mFollowCount = followCount;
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

    public int getGuardUserCount() {
        return guardUserCount;
    }

    public void setGuardUserCount(int guardUserCount) {
        this.guardUserCount = guardUserCount;
    }

    public int getLevelRelationNum() {
        return levelRelationNum;
    }

    public void setLevelRelationNum(int levelRelationNum) {
        this.levelRelationNum = levelRelationNum;
    }

    public int getTrueLoveUserCount() {
        return trueLoveUserCount;
    }

    public void setTrueLoveUserCount(int trueLoveUserCount) {
        this.trueLoveUserCount = trueLoveUserCount;
    }

    /**
     * Returns the value decoded from the "forbid" key.
     */
    public boolean isHasForbid() {
        return hasForbid;
    }

    /**
     * Writes isForbid, the "forbidden" flag, and leaves hasForbid untouched; the isForbid getter
     * below reads this same field.
     */
    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    public boolean isForbid() {
        return isForbid;
    }

    public boolean isAuthAnchor() {
        return authAnchor;
    }

    /**
     * The permission getters use hasX names rather than isX or getX. Gson reads the fields
     * directly, so these names do not affect decoding.
     */
    public boolean hasKickPermission() {
        return mHasKickPermission;
    }

    public void setKickPermission(boolean hasKickPermission) {
        this.mHasKickPermission = hasKickPermission;
    }

    public boolean hasAdminPermission() {
        return mHasAdminPermission;
    }

    /**
     * Shares its name with the getter above but takes a boolean and stores it, so it acts as the
     * setter for the "admin" flag.
     */
    public void hasAdminPermission(boolean hasAdminPermission) {
        this.mHasAdminPermission = hasAdminPermission;
    }

    public boolean isManagement() {
        return management;
    }

    public void setManagement(boolean management) {
        this.management = management;
    }

    public String getNameCardUrl() {
        return nameCardUrl;
    }

    public void setNameCardUrl(String nameCardUrl) {
        this.nameCardUrl = nameCardUrl;
    }

    public boolean isViewMember() {
        return viewMember;
    }

    public void setViewMember(boolean viewMember) {
        this.viewMember = viewMember;
    }

    public String getNameCardThemeColor() {
        return nameCardThemeColor;
    }

    public void setNameCardThemeColor(String nameCardThemeColor) {
        this.nameCardThemeColor = nameCardThemeColor;
    }

    /**
     * Getter only; the link comes solely from the "trueLoveDetailUrl" key.
     */
    public String getTrueLoveDetailUrl() {
        return trueLoveDetailUrl;
    }
}
