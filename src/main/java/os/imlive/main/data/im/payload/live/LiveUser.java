/*
 * Represents a user as shown in live-room messages, filled in one of three ways: Gson decoding of
 * a JSON payload, a copy from a UserBase, or rebuilding from an Android Parcel through CREATOR.
 * writeToParcel and the Parcel constructor together define one binary layout and must keep the
 * same field order and types. Most accessors return fields as stored. getVipLevel alone turns null
 * into an empty string, and the count accessors map onto the JSON value field.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.model.MedalLabel;
import os.imlive.main.data.model.UidSkin;
import os.imlive.main.data.model.UserBase;

public class LiveUser implements Parcelable {
    @SerializedName("uid")
    private long mUid;

    @SerializedName("shortId")
    private long mShortId;

    @SerializedName("head")
    private String mAvatar;

    @SerializedName("headwearUrl")
    private String headwearUrl;

    @SerializedName("name")
    private String mName;

    @SerializedName("labelUrlList")
    private List<String> mLabels;

    @SerializedName("labelInfoList")
    private List<MedalLabel> mMedalLabels;

    @SerializedName("vipLevel")
    private String vipLevel;

    /**
     * The JSON key wealthLevel lands here and is exposed through getLevel and setLevel.
     */
    @SerializedName("wealthLevel")
    private int level;

    /**
     * The JSON key auspiciousNum feeds this field, which is read through getLiangNum.
     */
    @SerializedName("auspiciousNum")
    private long liangNum;

    @SerializedName("beautyName")
    private String beautyName;

    /**
     * Public, unlike the other fields, so callers can read or write it directly as well as through
     * getGuard and setGuard.
     */
    @SerializedName(value = "guard")
    public int guard;

    /**
     * Decoded from the JSON key value and reached through getCount and setCount; there is no
     * getValue method.
     */
    @SerializedName("value")
    private double value;

    @SerializedName("sort")
    private int sort;

    /**
     * Stays false when the JSON omits isHideUser or when the no-arg constructor is used.
     */
    @SerializedName("isHideUser")
    private boolean isHideUser = false;

    @SerializedName("nameEffectKey")
    private String nameEffectKey;

    @SerializedName("uidSkin")
    private UidSkin uidSkin;

    public LiveUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read. vipLevel is not part of this layout, so a rebuilt user has it null and getVipLevel
     * returns an empty string. isHideUser comes back from an int, where any non-zero value means
     * true.
     */
    public LiveUser(Parcel in) {
        mUid = in.readLong();
        mShortId = in.readLong();
        mAvatar = in.readString();
        headwearUrl = in.readString();
        mName = in.readString();
        mLabels = in.createStringArrayList();
        // Both lists come back as new ArrayLists; a list written as null reads back as null.
        mMedalLabels = in.createTypedArrayList(MedalLabel.CREATOR);
        level = in.readInt();
        guard = in.readInt();
        liangNum = in.readLong();
        beautyName = in.readString();
        value = in.readDouble();
        sort = in.readInt();
        isHideUser = in.readInt() != 0;
        nameEffectKey = in.readString();
        // Uses UidSkin's class loader so the nested Parcelable can be resolved; a null uidSkin
        // written by writeParcelable reads back as null.
        uidSkin = in.readParcelable(UidSkin.class.getClassLoader());
    }

    /**
     * Copies identity, avatar, headwear, name, liangNum, the hidden flag, the name effect and the
     * skin from player. Labels, medal labels, vipLevel, level, guard, value, sort and beautyName
     * keep their defaults of null, 0 or 0.0. player must be non-null.
     */
    public LiveUser(UserBase player) {
        this.mUid = player.getUid();
        this.mShortId = player.getShortId();
        this.mAvatar = player.getAvatar();
        this.headwearUrl = player.getHeadwearUrl();
        this.mName = player.getName();
        this.liangNum = player.getLiangNum();
        this.isHideUser = player.getHideUser();
        this.nameEffectKey = player.getNameEffectKey();
        this.uidSkin = player.getUidSkin();
    }

    /**
     * Parcelable factory that the Android framework looks up by this exact field name; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<LiveUser> CREATOR = new Creator<LiveUser>() {
        @Override
        public LiveUser createFromParcel(Parcel in) {
            return new LiveUser(in);
        }

        @Override
        public LiveUser[] newArray(int size) {
            return new LiveUser[size];
        }
    };

    public String getAvatar() {
        return mAvatar;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public double getCount() {
        return value;
    }

    public int getGuard() {
        return guard;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public int getLevel() {
        return level;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public List<MedalLabel> getMedalLabels() {
        return mMedalLabels;
    }

    public String getName() {
        return mName;
    }

    public String getNameEffectKey() {
        return nameEffectKey;
    }

    public long getShortId() {
        return mShortId;
    }

    public int getSort() {
        return sort;
    }

    public long getUid() {
        return mUid;
    }

    public UidSkin getUidSkin() {
        return uidSkin;
    }

    /**
     * Never returns null: a missing vipLevel becomes an empty string, for example after the Parcel
     * or UserBase constructor.
     */
    public String getVipLevel() {
        return vipLevel == null ? "" : vipLevel;
    }

    public boolean isHideUser() {
        return isHideUser;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public void setCount(double count) {
        this.value = count;
    }

    public void setGuard(int guard) {
        this.guard = guard;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public void setLabels(List<String> mLabels) {
        this.mLabels = mLabels;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setMedalLabels(List<MedalLabel> mMedalLabels) {
        this.mMedalLabels = mMedalLabels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameEffectKey(String nameEffectKey) {
        this.nameEffectKey = nameEffectKey;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setUidSkin(UidSkin uidSkin) {
        this.uidSkin = uidSkin;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return "LiveUser{" +
                "mUid=" + mUid +
                ", mShortId=" + mShortId +
                ", mAvatar='" + mAvatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mLabels=" + mLabels +
                ", mMedalLabels=" + mMedalLabels +
                ", vipLevel='" + vipLevel + '\'' +
                ", level=" + level +
                ", liangNum=" + liangNum +
                ", beautyName='" + beautyName + '\'' +
                ", guard=" + guard +
                ", value=" + value +
                ", sort=" + sort +
                ", isHideUser=" + isHideUser +
                ", nameEffectKey=" + nameEffectKey +
                ", uidSkin=" + uidSkin +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below defines the parcel layout and must match the Parcel constructor
        // field for field.
        dest.writeLong(mUid);
        dest.writeLong(mShortId);
        dest.writeString(mAvatar);
        dest.writeString(headwearUrl);
        dest.writeString(mName);
        dest.writeStringList(mLabels);
        dest.writeTypedList(mMedalLabels);
        dest.writeInt(level);
        dest.writeInt(guard);
        dest.writeLong(liangNum);
        dest.writeString(beautyName);
        dest.writeDouble(value);
        dest.writeInt(sort);
        // Booleans are written as 1 or 0 ints and read back with != 0.
        dest.writeInt(isHideUser ? 1 : 0);
        dest.writeString(nameEffectKey);
        dest.writeParcelable(uidSkin, flags);
    }
}
