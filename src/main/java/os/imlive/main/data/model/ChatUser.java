/*
 * Holds one user's profile and relationship flags as read from JSON by Gson, and carries it
 * between Android components as a Parcelable. Because a public no-argument constructor exists,
 * Gson keeps the initial values of any key the JSON omits. The Parcel constructor and
 * writeToParcel form a pair that must read and write the same fields in the same order, and
 * CREATOR hands the Parcel to that constructor. The remaining methods are plain getters and
 * setters with no checks, so null strings and lists pass through unchanged.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatUser implements Parcelable {

    public static final int OFFICER_UID = 10000;//官方人员
    @SerializedName("age")
    private long age = 0;
    @SerializedName("head")
    private String mAvatar;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("headwearUrl")
    private String headwearUrl;
    @SerializedName("uid")
    private long mId;
    @SerializedName("labelUrlList")
    private List<String> mLabels;
    @SerializedName("name")
    private String mName;
    /**
     * Has no serialized name, so Gson matches it only against a key spelled mShortId; it still
     * travels through the parcel as the second long.
     */
    private long mShortId;
    @SerializedName("vipLevel")
    private String vipLevel;
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("fan")
    private boolean fan;
    @SerializedName("beUserSupported")
    private boolean beUserSupported;
    @SerializedName("friend")
    private boolean friend = false;  //是否为好友

    @SerializedName("levelRelation")
    private boolean levelRelation = false; //是否为铁粉团
    @SerializedName("levelRelationTag")
    private String levelRelationTag = "";  //铁粉团名称或关系名称
    /**
     * Not tied to any JSON name by annotation; it changes through setSelected and is kept across
     * parceling as one byte.
     */
    private boolean selected = false;
    /**
     * Read and written last in the parcel, so a new parceled field belongs after it in both the
     * constructor and writeToParcel.
     */
    private String nameEffectKey;

    public ChatUser() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel carries no field
     * names; any nonzero byte becomes true, and a null label list written by writeStringList comes
     * back as null.
     */
    public ChatUser(Parcel in) {
        mId = in.readLong();
        mShortId = in.readLong();
        mName = in.readString();
        mAvatar = in.readString();
        mLabels = in.createStringArrayList();
        follow = in.readByte() != 0;
        vipLevel = in.readString();
        mGender = in.readString();
        headwearUrl = in.readString();
        beUserSupported = in.readByte() != 0;
        age = in.readLong();
        friend = in.readByte() != 0;
        levelRelation = in.readByte() != 0;
        levelRelationTag = in.readString();
        selected = in.readByte() != 0;
        nameEffectKey = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when a ChatUser is
     * read from a Parcel or an Intent extra.
     */
    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    public long getAge() {
        return age;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return mGender;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public long getId() {
        return mId;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isFollow() {
        return follow;
    }

    public Boolean isFan() {
        return fan;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isLevelRelation() {
        return levelRelation;
    }

    public String getLevelRelationTag() {
        return levelRelationTag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setBeUserSupported(boolean beUserSupported) {
        this.beUserSupported = beUserSupported;
    }

    public void setFan(boolean fan) {
        this.fan = fan;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setLabels(List<String> labels) {
        this.mLabels = labels;
    }

    public void setLevelRelation(boolean levelRelation) {
        this.levelRelation = levelRelation;
    }

    public void setLevelRelationTag(String levelRelationTag) {
        this.levelRelationTag = levelRelationTag;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShortId(long shortId) {
        this.mShortId = shortId;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNameEffectKey() {
        return nameEffectKey;
    }

    public void setNameEffectKey(String nameEffectKey) {
        this.nameEffectKey = nameEffectKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mShortId);
        dest.writeString(mName);
        dest.writeString(mAvatar);
        dest.writeStringList(mLabels);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeString(vipLevel);
        dest.writeString(mGender);
        dest.writeString(headwearUrl);
        dest.writeByte((byte) (beUserSupported ? 1 : 0));
        dest.writeLong(age);
        dest.writeByte((byte) (friend ? 1 : 0));
        dest.writeByte((byte) (levelRelation ? 1 : 0));
        dest.writeString(levelRelationTag);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(nameEffectKey);
    }

}
