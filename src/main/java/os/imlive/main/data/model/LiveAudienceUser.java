/*
 * Describes one audience member shown in a live room: identity, avatar, gender, label objects, a
 * headwear image, a hidden-user flag and skin or number styling. Gson fills it from JSON through
 * the @SerializedName keys, and it travels as a Parcelable, with writeToParcel and the Parcel
 * constructor kept in the same field order. The two public constructors build partial users for
 * local display and leave every other field at its default.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAudienceUser implements Parcelable {
    /**
     * Sets only name, gender, avatar, headwear and the label list. The ids stay 0, the vip, rich
     * and glamour labels stay null and isHideUser stays false.
     */
    public LiveAudienceUser(String name, String mGender, String mAvatar, String headwearUrl, List<LabelInfo> labelInfoList) {
        this.mGender = mGender;
        this.mAvatar = mAvatar;
        this.mName = name;
        this.listLabel = labelInfoList;
        this.headwearUrl = headwearUrl;
    }

    /**
     * The avatar comes first and the name second here, the reverse of the five-argument
     * constructor. Both are Strings, so swapped arguments would compile without error.
     */
    public LiveAudienceUser(String avatar, String name) {
        this.mAvatar = avatar;
        this.mName = name;
    }

    @SerializedName("vipLevel")
    private String vipLevel;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("head")
    private String mAvatar;

    @SerializedName("name")
    private String mName;

    @SerializedName("shortId")
    private long mShortId;

    @SerializedName("uid")
    private long mUid;

    @SerializedName("vipLabel")
    private LabelInfo vipLabel;

    @SerializedName("richLabel")
    private LabelInfo richLabel;

    @SerializedName("glamourLabel")
    private LabelInfo glamourLabel;

    @SerializedName("listLabel")
    private List<LabelInfo> listLabel;

    @SerializedName("headwearUrl")
    private String headwearUrl;

    /**
     * Defaults to false when the JSON has no "isHideUser" key or the object is built through a
     * public constructor.
     */
    @SerializedName("isHideUser")
    private boolean isHideUser = false;

    @SerializedName("nameEffectKey")
    private String nameEffectKey;

    @SerializedName("uidSkin")
    private UidSkin uidSkin;

    /**
     * Filled from the JSON keys "auspiciousNum" and "auspiciousConfig", not from keys matching the
     * field names.
     */
    @SerializedName("auspiciousNum")
    private long liangNum;

    @SerializedName("auspiciousConfig")
    private AuspiciousConfig liangConfig;

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getGender() {
        return mGender;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getUid() {
        return mUid;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public boolean isHideUser() {
        return isHideUser;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public String getName() {
        return mName;
    }

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getNameEffectKey() {
        return nameEffectKey;
    }

    public UidSkin getUidSkin() {
        return uidSkin;
    }

    public AuspiciousConfig getLiangConfig() {
        return liangConfig;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * The list is stored by reference, with no copy and no null check.
     */
    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setNameEffectKey(String nameEffectKey) {
        this.nameEffectKey = nameEffectKey;
    }

    public void setLiangConfig(AuspiciousConfig liangConfig) {
        this.liangConfig = liangConfig;
    }

    public void setUidSkin(UidSkin uidSkin) {
        this.uidSkin = uidSkin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout that LiveAudienceUser(Parcel) reads back one value
        // at a time, so both sides must change together.
        dest.writeString(this.vipLevel);
        dest.writeString(this.mGender);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mName);
        dest.writeLong(this.mShortId);
        dest.writeLong(this.mUid);
        dest.writeParcelable(this.vipLabel, flags);
        dest.writeParcelable(this.richLabel, flags);
        dest.writeParcelable(this.glamourLabel, flags);
        // writeTypedList writes a count and then each element's own fields, with no class names. A
        // null list is written as a count of -1 and comes back as null.
        dest.writeTypedList(this.listLabel);
        dest.writeString(this.headwearUrl);
        // This boolean is stored as a 4-byte int, not as a byte like the booleans in Live. The
        // reader must use readInt to stay aligned with the rest of the parcel.
        dest.writeInt(this.isHideUser ? 1 : 0);
        dest.writeString(this.nameEffectKey);
        dest.writeParcelable(this.uidSkin, flags);
        dest.writeLong(this.liangNum);
        dest.writeParcelable(this.liangConfig, flags);
    }

    /**
     * Reads a parcel produced by writeToParcel, taking values in exactly the order they were
     * written.
     */
    public LiveAudienceUser(Parcel in) {
        this.vipLevel = in.readString();
        this.mGender = in.readString();
        this.mAvatar = in.readString();
        this.mName = in.readString();
        this.mShortId = in.readLong();
        this.mUid = in.readLong();
        // Read in the same order as writeToParcel: vip, rich, glamour
        this.vipLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        this.richLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        this.glamourLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        // Typed lists carry no class names in the parcel, so LabelInfo.CREATOR has to be supplied
        // here to build each element.
        this.listLabel = in.createTypedArrayList(LabelInfo.CREATOR);
        this.headwearUrl = in.readString();
        this.isHideUser = in.readInt() != 0;
        this.nameEffectKey = in.readString();
        this.uidSkin = in.readParcelable(UidSkin.class.getClassLoader());
        this.liangNum = in.readLong();
        this.liangConfig = in.readParcelable(AuspiciousConfig.class.getClassLoader());
    }

    /**
     * Framework entry point for unparceling. Android looks up this public static CREATOR field by
     * name.
     */
    public static final Creator<LiveAudienceUser> CREATOR = new Creator<LiveAudienceUser>() {
        @Override
        public LiveAudienceUser createFromParcel(Parcel source) {
            return new LiveAudienceUser(source);
        }

        @Override
        public LiveAudienceUser[] newArray(int size) {
            return new LiveAudienceUser[size];
        }
    };
}
