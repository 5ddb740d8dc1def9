/*
 * Holds one user's profile as Gson reads it from JSON, with each field bound to a JSON key by
 * @SerializedName, and lets it travel between Android components as a Parcelable. Most members are
 * plain getters and setters. Two label methods build a medal row from listLabel or, when that is
 * empty, from the single rich, level-icon, glamour and platform labels. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR hands that
 * constructor to the Parcelable machinery. Two instances count as equal when they share mUid,
 * whatever their other fields hold.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserBase implements Parcelable {

    @SerializedName("country")
    private String mCountry;
    @SerializedName("gender")
    private String mGender;
    //头像
    @SerializedName("head")
    private String mAvatar;
    //头像框
    @SerializedName("headwearUrl")
    private String headwearUrl;
    @SerializedName("levelIconUrl")
    private String mLevelIcon;
    @SerializedName("name")
    private String mName;
    //富豪等级
    @SerializedName("richLevel")
    private int richLevel;
    //魅力等级
    @SerializedName("glamourLevel")
    private int glamourLevel;
    @SerializedName("vipLevel")
    private String vipLevel;
    /**
     * mShortId and mUid come from separate JSON keys, and only mUid takes part in equals and
     * hashCode.
     */
    @SerializedName("shortId")
    private long mShortId;
    @SerializedName("uid")
    private long mUid;
    //靓号
    @SerializedName("auspiciousNum")
    private long liangNum;
    @SerializedName("beautyName")
    private String plumFlowerTag;
    //会员顶部VIP背景
    @SerializedName("vipImage")
    private String vipImage;
    @SerializedName("vipLabel")
    private LabelInfo vipLabel;
    @SerializedName("richLabel")
    private LabelInfo richLabel;
    @SerializedName("glamourLabel")
    private LabelInfo glamourLabel;
    //靓号会员图标
    @SerializedName("auspiciousLabel")
    private LabelInfo liangLabel;
    //靓号等级配置
    @SerializedName("auspiciousConfig")
    private AuspiciousConfig liangConfig;
    //新用户图标
    @SerializedName("newUserLabel")
    private LabelInfo newUserLabel;
    //用户标签
    @SerializedName("listLabel")
    private List<LabelInfo> listLabel;
    @SerializedName("age")
    private long age;
    //提供给主播隐藏用户是否可用
    @SerializedName("canUseHide")
    private boolean canUseHide;
    //主播是否开启隐藏用户
    @SerializedName("isHideUser")
    private boolean isHideUser;
    //贡献榜判断真爱标识
    @SerializedName("isTrueLove")
    private boolean isTrueLove;
    //根据角色显示ICON图标
    @SerializedName("role")
    private String role;
    //富豪等级
    @SerializedName("wealthLevel")
    private int wealthLevel;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("vipTag")
    private String vipTag;
    //是否封禁状态
    @SerializedName("forbidden")
    private boolean forbidden;
    //订阅状态
    @SerializedName("subscribe")
    private boolean subscribe;
    //是否在线
    @SerializedName("online")
    private boolean online;
    @SerializedName("app")
    private String app;
    //剩余多少人，用于显示：还剩多少名额
    @SerializedName("remain")
    private int remain;
    //主播等级
    @SerializedName("anchorLevelInfo")
    private AnchorLevel anchorLevelInfo;
    /**
     * levelRelationTag and cornerLabelUrl start as empty strings rather than null. When the JSON
     * has no such key, Gson keeps this default because the class has a no-argument constructor
     * that runs the field initializers.
     */
    @SerializedName("levelRelationTag")
    private String levelRelationTag = "";
    @SerializedName("cornerLabelUrl")
    private String cornerLabelUrl = "";
    //名字特效
    @SerializedName("nameEffectKey")
    private String nameEffectKey;

    @SerializedName("uidSkin")
    private UidSkin uidSkin;

    /**
     * Gson calls this constructor, which is why the field defaults above take effect. Code that
     * fills a user through the setters calls it too.
     */
    public UserBase() {
    }

    public boolean getCanUseHide() {
        return canUseHide;
    }

    public boolean getHideUser() {
        return isHideUser;
    }

    public boolean getTrueLove() {
        return isTrueLove;
    }

    public String getRole() {
        return role;
    }


    public LabelInfo getNewUserLabel() {
        return newUserLabel;
    }

    //获取勋章标签列表，没有VIP标签时补上默认图标
    public ArrayList<LabelInfo> getMedalLables() {
        // A non-empty listLabel wins and is returned as the very same list object, so a caller
        // that changes the result changes this user's listLabel.
        if (listLabel != null && !listLabel.isEmpty()) {
            return (ArrayList<LabelInfo>) listLabel;
        }
        // The fallback list is new on every call, in a fixed order: rich, level icon, glamour,
        // platform, then VIP. Example: with listLabel empty, richLabel and glamourLabel set and
        // everything else null, the result is [richLabel, glamourLabel, default VIP label].
        ArrayList<LabelInfo> list = new ArrayList<>();
        if (richLabel != null) list.add(richLabel);
        // mLevelIcon is only a string, so it is wrapped in a new LabelInfo whose two numeric
        // arguments are 0.
        if (mLevelIcon != null) list.add(new LabelInfo(mLevelIcon, 0, 0));
        if (glamourLabel != null) list.add(glamourLabel);
        if (platformLabel != null) list.add(platformLabel);
        // A missing VIP label is replaced by a LabelInfo built from the name "icon_user_no_vip"
        // and stored in the field itself. From then on getVipLabel returns it and writeToParcel
        // writes it, so this call changes the object.
        if (vipLabel == null) vipLabel = new LabelInfo("icon_user_no_vip", 0, 0);
        list.add(vipLabel);
        return list;
    }

    //获取用户卡片里的勋章标签列表（不含VIP标签）
    public ArrayList<LabelInfo> getCardMedalLabels() {
        // Same choice as getMedalLables, but it never adds a VIP label and never touches vipLabel.
        // It returns an empty list when no single label and no level icon are set.
        if (listLabel != null && !listLabel.isEmpty()) {
            return (ArrayList<LabelInfo>) listLabel;
        }
        ArrayList<LabelInfo> list = new ArrayList<>();
        if (richLabel != null) list.add(richLabel);
        if (mLevelIcon != null) list.add(new LabelInfo(mLevelIcon, 0, 0));
        if (glamourLabel != null) list.add(glamourLabel);
        if (platformLabel != null) list.add(platformLabel);
        return list;
    }

    /**
     * Returns the raw field, which may be null or empty, unlike the medal methods, which always
     * return a list.
     */
    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getGender() {
        return mGender;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public String getName() {
        return mName;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getGlamourLevel() {
        return glamourLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getUid() {
        return mUid;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public String getPlumFlowerTag() {
        return plumFlowerTag;
    }

    public String getVipImage() {
        return vipImage;
    }

    /**
     * After getMedalLables has run, this may return the default no-VIP label instead of null.
     */
    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public LabelInfo getLiangLabel() {
        return liangLabel;
    }

    public AuspiciousConfig getLiangConfig() {
        return liangConfig;
    }

    public LabelInfo getPlatformLabel() {
        return platformLabel;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setLevelIcon(String levelIcon) {
        this.mLevelIcon = levelIcon;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setGlamourLevel(int glamourLevel) {
        this.glamourLevel = glamourLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setShortId(long shortId) {
        this.mShortId = shortId;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setPlumFlowerTag(String plumFlowerTag) {
        this.plumFlowerTag = plumFlowerTag;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLabel(LabelInfo vipLabel) {
        this.vipLabel = vipLabel;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    public void setGlamourLabel(LabelInfo glamourLabel) {
        this.glamourLabel = glamourLabel;
    }

    public void setLiangLabel(LabelInfo liangLabel) {
        this.liangLabel = liangLabel;
    }

    public void setLiangConfig(AuspiciousConfig liangConfig) {
        this.liangConfig = liangConfig;
    }

    public void setPlatformLabel(LabelInfo platformLabel) {
        this.platformLabel = platformLabel;
    }

    /**
     * Gson fills this field like the others. It feeds the medal lists and toString even though it
     * is declared among the methods.
     */
    @SerializedName("platformLabel")
    private LabelInfo platformLabel;

    public void setCanUseHide(boolean canUseHide) {
        this.canUseHide = canUseHide;
    }

    public void setHideUser(boolean isHideUser) {
        this.isHideUser = isHideUser;
    }

    public void setTrueLove(boolean isTrueLove) {
        this.isTrueLove = isTrueLove;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setNewUserLabel(LabelInfo newUserLabel) {
        this.newUserLabel = newUserLabel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getVipTag() {
        return vipTag;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public AnchorLevel getAnchorLevelInfo() {
        return anchorLevelInfo;
    }

    public void setAnchorLevelInfo(AnchorLevel anchorLevelInfo) {
        this.anchorLevelInfo = anchorLevelInfo;
    }

    public String getLevelRelationTag() {
        return levelRelationTag;
    }

    public void setLevelRelationTag(String levelRelationTag) {
        this.levelRelationTag = levelRelationTag;
    }

    public String getCornerLabelUrl() {
        return cornerLabelUrl;
    }

    public void setCornerLabelUrl(String cornerLabelUrl) {
        this.cornerLabelUrl = cornerLabelUrl;
    }

    public String getNameEffectKey() {
        return nameEffectKey;
    }

    public void setNameEffectKey(String nameEffectKey) {
        this.nameEffectKey = nameEffectKey;
    }

    public UidSkin getUidSkin() {
        return uidSkin;
    }

    public void setUidSkin(UidSkin uidSkin) {
        this.uidSkin = uidSkin;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    @Override
    public String toString() {
        // Builds a one-line dump for logging: string fields are quoted, and nested labels and
        // configs print through their own toString.
        return "UserBase{" +
                "mCountry='" + mCountry + '\'' +
                ", mGender='" + mGender + '\'' +
                ", mAvatar='" + mAvatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", mLevelIcon='" + mLevelIcon + '\'' +
                ", mName='" + mName + '\'' +
                ", mShortId=" + mShortId +
                ", mUid=" + mUid +
                ", vipLabel=" + vipLabel +
                ", platformLabel=" + platformLabel +
                ", richLabel=" + richLabel +
                ", glamourLabel=" + glamourLabel +
                ", richLevel=" + richLevel +
                ", glamourLevel=" + glamourLevel +
                ", vipLevel='" + vipLevel + '\'' +
                ", liangNum=" + liangNum +
                ", liangLabel=" + liangLabel +
                ", liangConfig=" + liangConfig +
                ", plumFlowerTag='" + plumFlowerTag + '\'' +
                ", newUserLabel=" + newUserLabel +
                ", listLabel=" + listLabel +
                ", age=" + age +
                ", vipImage='" + vipImage + '\'' +
                ", canUseHide=" + canUseHide +
                ", isHideUser=" + isHideUser +
                ", isTrueLove=" + isTrueLove +
                ", role='" + role + '\'' +
                ", wealthLevel=" + wealthLevel +
                ", iconUrl='" + iconUrl + '\'' +
                ", vipTag='" + vipTag + '\'' +
                ", forbidden=" + forbidden +
                ", subscribe=" + subscribe +
                ", online=" + online +
                ", app='" + app + '\'' +
                ", remain=" + remain +
                ", anchorLevelInfo=" + anchorLevelInfo +
                ", levelRelationTag='" + levelRelationTag + '\'' +
                ", officialChannel=" + officialChannel +
                ", cornerLabelUrl='" + cornerLabelUrl + '\'' +
                ", nameEffectKey='" + nameEffectKey + '\'' +
                ", uidSkin=" + uidSkin +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel content holds no file descriptors.
        return 0;
    }

    public boolean isOfficialChannel() {
        return officialChannel;
    }

    public void setOfficialChannel(boolean officialChannel) {
        this.officialChannel = officialChannel;
    }

    /**
     * Declared beside its accessors but parceled as a byte, between levelRelationTag and
     * cornerLabelUrl.
     */
    @SerializedName("officialChannel")
    private boolean officialChannel;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the values back in exactly this sequence. A new field must
        // go in at the same position in both places; otherwise every later value is read from the
        // wrong offset.
        dest.writeString(mCountry);
        dest.writeString(mGender);
        dest.writeString(mAvatar);
        dest.writeString(headwearUrl);
        dest.writeString(mLevelIcon);
        dest.writeString(mName);
        dest.writeInt(richLevel);
        dest.writeInt(glamourLevel);
        dest.writeString(vipLevel);
        dest.writeLong(mShortId);
        dest.writeLong(mUid);

        dest.writeLong(liangNum);
        dest.writeString(plumFlowerTag);
        dest.writeString(vipImage);
        // writeParcelable records the class name before the data, so a null label is allowed and
        // is read back as null.
        dest.writeParcelable(vipLabel, flags);
        dest.writeParcelable(richLabel, flags);
        dest.writeParcelable(glamourLabel, flags);
        dest.writeParcelable(liangLabel, flags);
        dest.writeParcelable(liangConfig, flags);
        dest.writeParcelable(newUserLabel, flags);

        // writeTypedList writes a count of -1 for a null list, which createTypedArrayList turns
        // back into null, and an empty list comes back as an empty list. The elements are written
        // without class names, so they are all rebuilt as LabelInfo.
        dest.writeTypedList(listLabel);
        dest.writeLong(age);
        // Each boolean takes one byte, 1 or 0, and is read back as "byte != 0".
        dest.writeByte((byte) (canUseHide ? 1 : 0));
        dest.writeByte((byte) (isHideUser ? 1 : 0));
        dest.writeByte((byte) (isTrueLove ? 1 : 0));

        dest.writeString(iconUrl);
        dest.writeString(vipTag);
        dest.writeString(app);
        dest.writeInt(remain);
        // From here the order follows this method, not the field declarations: subscribe,
        // anchorLevelInfo, online, levelRelationTag, officialChannel. The constructor mirrors it
        // line for line.
        dest.writeByte((byte) (subscribe ? 1 : 0));
        dest.writeParcelable(anchorLevelInfo, flags);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(levelRelationTag);
        dest.writeByte((byte) (officialChannel ? 1 : 0));
        dest.writeString(cornerLabelUrl);
        dest.writeString(nameEffectKey);
        dest.writeParcelable(uidSkin, flags);
        dest.writeParcelable(platformLabel, flags);
        dest.writeString(role);
        dest.writeInt(wealthLevel);
        dest.writeByte((byte) (forbidden ? 1 : 0));
    }

    public UserBase(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, starting with the six strings mCountry
        // through mName.
        mCountry = in.readString();
        mGender = in.readString();
        mAvatar = in.readString();
        headwearUrl = in.readString();
        mLevelIcon = in.readString();
        mName = in.readString();
        richLevel = in.readInt();
        glamourLevel = in.readInt();
        vipLevel = in.readString();
        mShortId = in.readLong();
        mUid = in.readLong();

        liangNum = in.readLong();
        plumFlowerTag = in.readString();
        vipImage = in.readString();
        // Each nested Parcelable is loaded with its own class's class loader so its CREATOR can be
        // found.
        vipLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        richLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        glamourLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        liangLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        liangConfig = in.readParcelable(AuspiciousConfig.class.getClassLoader());
        newUserLabel = in.readParcelable(LabelInfo.class.getClassLoader());

        // createTypedArrayList yields an ArrayList, which matches the cast in the medal methods
        // for instances rebuilt from a parcel.
        listLabel = in.createTypedArrayList(LabelInfo.CREATOR);
        age = in.readLong();
        canUseHide = in.readByte() != 0;
        isHideUser = in.readByte() != 0;
        isTrueLove = in.readByte() != 0;

        iconUrl = in.readString();
        vipTag = in.readString();
        app = in.readString();
        remain = in.readInt();
        subscribe = in.readByte() != 0;
        anchorLevelInfo = in.readParcelable(AnchorLevel.class.getClassLoader());
        online = in.readByte() != 0;
        levelRelationTag = in.readString();
        officialChannel = in.readByte() != 0;
        cornerLabelUrl = in.readString();
        nameEffectKey = in.readString();
        uidSkin = in.readParcelable(UidSkin.class.getClassLoader());
        platformLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        role = in.readString();
        wealthLevel = in.readInt();
        forbidden = in.readByte() != 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild UserBase from a Parcel.
     * newArray only allocates an array of nulls.
     */
    public static final Creator<UserBase> CREATOR = new Creator<UserBase>() {
        @Override
        public UserBase createFromParcel(Parcel in) {
            return new UserBase(in);
        }

        @Override
        public UserBase[] newArray(int size) {
            return new UserBase[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // The identity shortcut comes first, then an exact class check, so an instance of a
        // subclass never equals a plain UserBase.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserBase userInfo = (UserBase) o;
        // Only the uid is compared. Example: two objects both with mUid 42 but different names and
        // avatars are equal, so a HashSet keeps just one of them.
        return mUid == userInfo.mUid;
    }

    @Override
    public int hashCode() {
        // Hashes mUid alone, matching equals, so equal users always land in the same hash bucket.
        return Objects.hash(mUid);
    }
}
