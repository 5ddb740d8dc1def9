/*
 * Holds one live room's data, filled by Gson from JSON through the @SerializedName keys and
 * carried between Android components as a Parcelable. writeToParcel and the Live(Parcel)
 * constructor are a matched pair. Each must handle the same fields, in the same order, with the
 * same Parcel types, and CREATOR hands that constructor to the framework. All getters and setters
 * read or assign the fields directly, with no validation, so null strings, null lists and zero
 * counts pass straight through to callers.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Live implements Parcelable {

    /**
     * Every field starts at its Java default (0, 0.0, false or null) until a setter, the JSON
     * parser or the Parcel constructor fills it, so callers must handle those defaults for keys
     * the server left out.
     */
    public Live(){}

    @SerializedName("audienceCount")
    private long mAudienceCount;

    @SerializedName("hotValue")
    private long mHotValue;

    /**
     * This list can be null when the JSON has no "tagList" key. A null list survives a parcel
     * round trip as null, not as an empty list, so users of getTags must check for both.
     */
    @SerializedName("tagList")
    private List<String> mTags;

    @SerializedName("diamondSum")
    private long mDiamondSum;

    @SerializedName("luxuriousSum")
    private long luxuriousSum;

    @SerializedName("contributeSum")
    private double contributeSum;

    @SerializedName("charmNumber")
    private long charmNumber;

    public long getCharmNumber() {
        return charmNumber;
    }

    /**
     * Only JSON parsing or the Parcel constructor sets this field, since the class has no setter
     * for it.
     */
    @SerializedName("contributePageUrl")
    private String contributePageUrl;

    public String getContributePageUrl() {
        return contributePageUrl;
    }

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("uid")
    private long uuid;

    @SerializedName("passphaseOn")
    private boolean mPassphraseOn;

    @SerializedName("priceOn")
    private boolean mPriceOn;

    @SerializedName("price")
    private int mPrice;

    @SerializedName("secret")
    private boolean mSecretOn;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("tag")
    private String tag;

    @SerializedName("pullUrl")
    private String pullUrl;

    @SerializedName("agoraPullStreamUrl")
    private String agoraPullStreamUrl;

    @SerializedName("baseTag")
    private String baseTag;

    @SerializedName("liveLabelUrl")
    private String liveLabelUrl;

    @SerializedName("pk")
    private boolean pk;

    @SerializedName("redpack")
    private boolean redpack;

    @SerializedName("rectangleCoverUrl")
    private String rectangleCoverUrl;

    @SerializedName("rectangleCoverAbbrevUrl")
    private String rectangleCoverAbbrevUrl;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("type")
    private int type;

    @SerializedName("onLive")
    private boolean onLive;

    @SerializedName("guildId")
    private long guildId;

    @SerializedName("lShortId")
    private long lShortId;

    @SerializedName("official")
    private int official;

    @SerializedName("cooperate")
    private boolean cooperate;

    @SerializedName("redpackIcon")
    private String redpackIcon;

    @SerializedName("moduleBgUrl")
    private String moduleBgUrl;

    @SerializedName("dynamicCoverVideo")
    private String dynamicCoverVideo;

    @SerializedName("moduleFrameUrl")
    private String moduleFrameUrl;

    @SerializedName("onlineUid")
    private long onlineUid;

    /**
     * These nested objects are null when their JSON keys are missing. Each is written with
     * writeParcelable and read back with its own class's loader.
     */
    @SerializedName("subScribeLiveTag")
    private RoomTag subScribeLiveTag;

    @SerializedName("liveTagInfo")
    private LiveTagInfo liveTagInfo;

    @SerializedName("duringModuleFight")
    private boolean duringModuleFight;


    @SerializedName("duringModuleScuffle")
    private boolean duringModuleScuffle;

    public String getRedpackIcon() {
        return redpackIcon;
    }

    public String getModuleBgUrl() {
        return moduleBgUrl;
    }

    public String getDynamicCoverVideo() {
        return dynamicCoverVideo;
    }

    public String getModuleFrameUrl() {
        return moduleFrameUrl;
    }

    public long getOnlineUid() {
        return onlineUid;
    }

    public int getOfficial() {
        return official;
    }

    public long getGuildId() {
        return guildId;
    }

    public long getLShortId() {
        return lShortId;
    }

    public boolean isPk() {
        return pk;
    }

    public boolean isRedpack() {
        return redpack;
    }

    public String getAgoraPullStreamUrl() {
        return agoraPullStreamUrl;
    }

    public boolean isCooperate() {
        return cooperate;
    }

    public long getHotValue() {
        return mHotValue;
    }

    public long getLuxuriousSum() {
        return luxuriousSum;
    }

    public String getBaseTag() {
        return baseTag;
    }

    public String getLiveLabelUrl() {
        return liveLabelUrl;
    }

    public boolean isOnLive() {
        return onLive;
    }

    public int getType() {
        return type;
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    /**
     * Returns the stored list itself, so a change made through the returned list is also seen by
     * this Live.
     */
    public List<String> getTags() {
        return mTags;
    }

    public long getDiamondSum() {
        return mDiamondSum;
    }

    public long getLiveId() {
        return mLiveId;
    }

    public boolean passphraseOn() {
        return mPassphraseOn;
    }

    public boolean priceOn() {
        return mPriceOn;
    }

    public int getPrice() {
        return mPrice;
    }

    public boolean secretOn() {
        return mSecretOn;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getUuid() {
        return uuid;
    }

    public String getTag() {
        return tag;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getRectangleCoverUrl() {
        return rectangleCoverUrl;
    }

    public String getRectangleCoverAbbrevUrl() {
        return rectangleCoverAbbrevUrl;
    }

    public double getContributeSum() {
        return contributeSum;
    }

    public RoomTag getSubScribeLiveTag() {
        return subScribeLiveTag;
    }

    public LiveTagInfo getLiveTagInfo() {
        return liveTagInfo;
    }

    public boolean isDuringModuleFight() {
        return duringModuleFight;
    }

    public boolean isDuringModuleScuffle() {
        return duringModuleScuffle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * object and in the next writeToParcel.
     */
    public void setTags(List<String> mTags) {
        this.mTags = mTags;
    }

    public void setAgoraPullStreamUrl(String agoraPullStreamUrl) {
        this.agoraPullStreamUrl = agoraPullStreamUrl;
    }

    public void setCooperate(boolean cooperate) {
        this.cooperate = cooperate;
    }

    public void setOnlineUid(long onlineUid) {
        this.onlineUid = onlineUid;
    }

    public void setHotValue(long mHotValue) {
        this.mHotValue = mHotValue;
    }

    public void setDynamicCoverVideo(String dynamicCoverVideo) {
        this.dynamicCoverVideo = dynamicCoverVideo;
    }

    public void setModuleFrameUrl(String moduleFrameUrl) {
        this.moduleFrameUrl = moduleFrameUrl;
    }

    public void setModuleBgUrl(String moduleBgUrl) {
        this.moduleBgUrl = moduleBgUrl;
    }

    public void setRedpack(boolean redpack) {
        this.redpack = redpack;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public void setlShortId(long lShortId) {
        this.lShortId = lShortId;
    }

    public void setLuxuriousSum(long luxuriousSum) {
        this.luxuriousSum = luxuriousSum;
    }

    /**
     * The long argument is widened to double on assignment, so 12 is stored as 12.0. Values set
     * here are always whole numbers, while values from JSON parsing can carry fractions.
     */
    public void setContributeSum(long contributeSum) {
        this.contributeSum = contributeSum;
    }

    public void setAudienceCount(long mAudienceCount) {
        this.mAudienceCount = mAudienceCount;
    }

    public void setLiveId(long mLiveId) {
        this.mLiveId = mLiveId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnLive(boolean onLive) {
        this.onLive = onLive;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setDiamondSum(long mDiamondSum) {
        this.mDiamondSum = mDiamondSum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBaseTag(String baseTag) {
        this.baseTag = baseTag;
    }

    public void setLiveLabelUrl(String liveLabelUrl) {
        this.liveLabelUrl = liveLabelUrl;
    }

    public void setCharmNumber(long charmNumber) {
        this.charmNumber = charmNumber;
    }

    public void setRedpackIcon(String redpackIcon) {
        this.redpackIcon = redpackIcon;
    }

    public void setSubScribeLiveTag(RoomTag subScribeLiveTag) {
        this.subScribeLiveTag = subScribeLiveTag;
    }

    public void setPrice(int mPrice) {
        this.mPrice = mPrice;
    }

    public void setPriceOn(boolean mPriceOn) {
        this.mPriceOn = mPriceOn;
    }

    public void setPassphraseOn(boolean mPassphraseOn) {
        this.mPassphraseOn = mPassphraseOn;
    }

    public void setSecretOn(boolean mSecretOn) {
        this.mSecretOn = mSecretOn;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setLiveTagInfo(LiveTagInfo liveTagInfo) {
        this.liveTagInfo = liveTagInfo;
    }

    public void setDuringModuleFight(boolean duringModuleFight) {
        this.duringModuleFight = duringModuleFight;
    }

    public void setDuringModuleScuffle(boolean duringModuleScuffle) {
        this.duringModuleScuffle = duringModuleScuffle;
    }

    public void setRectangleCoverUrl(String rectangleCoverUrl) {
        this.rectangleCoverUrl = rectangleCoverUrl;
    }

    public void setRectangleCoverAbbrevUrl(String rectangleCoverAbbrevUrl) {
        this.rectangleCoverAbbrevUrl = rectangleCoverAbbrevUrl;
    }

    @Override
    public String toString() {
        // Builds a debug string of the fields. String fields are wrapped in single quotes, so a
        // null prints as 'null', and the nested tag objects and the tag list use their own
        // toString.
        return "Live{" +
                "mAudienceCount=" + mAudienceCount +
                ", mHotValue=" + mHotValue +
                ", mTags=" + mTags +
                ", mDiamondSum=" + mDiamondSum +
                ", luxuriousSum=" + luxuriousSum +
                ", contributeSum=" + contributeSum +
                ", contributePageUrl='" + contributePageUrl + '\'' +
                ", mLiveId=" + mLiveId +
                ", uuid=" + uuid +
                ", mPassphraseOn=" + mPassphraseOn +
                ", mPriceOn=" + mPriceOn +
                ", mPrice=" + mPrice +
                ", mSecretOn=" + mSecretOn +
                ", mTitle='" + mTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", pullUrl='" + pullUrl + '\'' +
                ", baseTag='" + baseTag + '\'' +
                ", liveLabelUrl='" + liveLabelUrl + '\'' +
                ", pk=" + pk +
                ", redpack=" + redpack +
                ", agoraPullStreamUrl='" + agoraPullStreamUrl + '\'' +
                ", charmNumber=" + charmNumber +
                ", rectangleCoverUrl='" + rectangleCoverUrl + '\'' +
                ", rectangleCoverAbbrevUrl='" + rectangleCoverAbbrevUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", type=" + type +
                ", onLive=" + onLive +
                ", guildId=" + guildId +
                ", lShortId=" + lShortId +
                ", official=" + official +
                ", cooperate=" + cooperate +
                ", redpackIcon='" + redpackIcon + '\'' +
                ", moduleBgUrl='" + moduleBgUrl + '\'' +
                ", dynamicCoverVideo='" + dynamicCoverVideo + '\'' +
                ", moduleFrameUrl='" + moduleFrameUrl + '\'' +
                ", onlineUid=" + onlineUid +
                ", subScribeLiveTag=" + subScribeLiveTag +
                ", liveTagInfo=" + liveTagInfo +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel's layout. Live(Parcel) must read each value back
        // at the same position with the same type, for example readLong for writeLong and
        // readDouble for writeDouble. Adding or moving a field on only one side shifts every later
        // read, and the rebuilt object then gets wrong values.
        dest.writeLong(this.mAudienceCount);
        dest.writeLong(this.mHotValue);
        // writeStringList writes a length of -1 for a null list, and createStringArrayList on the
        // read side turns that back into null.
        dest.writeStringList(this.mTags);
        dest.writeLong(this.mDiamondSum);
        dest.writeLong(this.luxuriousSum);
        dest.writeDouble(this.contributeSum);
        dest.writeLong(this.charmNumber);
        dest.writeLong(this.mLiveId);
        dest.writeLong(this.uuid);
        // Booleans go into the parcel as a single byte, 1 or 0. The reader treats any nonzero byte
        // as true.
        dest.writeByte(this.mPassphraseOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPriceOn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPrice);
        dest.writeByte(this.mSecretOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
        dest.writeString(this.tag);
        dest.writeString(this.pullUrl);
        dest.writeString(this.agoraPullStreamUrl);
        dest.writeString(this.baseTag);
        dest.writeString(this.liveLabelUrl);
        // redpack is written before pk here, the reverse of their declaration order, and the
        // constructor reads them in this same order.
        dest.writeByte(this.redpack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pk ? (byte) 1 : (byte) 0);
        dest.writeString(this.contributePageUrl);
        dest.writeString(this.iconUrl);
        dest.writeString(this.rectangleCoverUrl);
        dest.writeString(this.rectangleCoverAbbrevUrl);
        dest.writeInt(this.type);
        dest.writeByte(this.onLive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.guildId);
        dest.writeLong(this.lShortId);
        dest.writeInt(this.official);
        dest.writeByte(this.cooperate ? (byte) 1 : (byte) 0);
        dest.writeString(this.redpackIcon);
        dest.writeString(this.moduleBgUrl);
        dest.writeString(this.dynamicCoverVideo);
        dest.writeString(this.moduleFrameUrl);
        dest.writeLong(this.onlineUid);
        // writeParcelable records the object's class name and then its contents, or a null marker
        // when the field is null. Passing flags along gives the nested objects the same write
        // flags this object received.
        dest.writeParcelable(this.subScribeLiveTag, flags);
        dest.writeParcelable(this.liveTagInfo, flags);
        dest.writeByte(this.duringModuleFight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.duringModuleScuffle ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a Live from a parcel positioned at data that writeToParcel wrote. Each read below
     * consumes exactly what the matching write produced.
     */
    public Live(Parcel in) {
        this.mAudienceCount = in.readLong();
        this.mHotValue = in.readLong();
        // Returns a new ArrayList, or null if the writer stored a null list.
        this.mTags = in.createStringArrayList();
        this.mDiamondSum = in.readLong();
        this.luxuriousSum = in.readLong();
        this.contributeSum = in.readDouble();
        this.charmNumber = in.readLong();
        this.mLiveId = in.readLong();
        this.uuid = in.readLong();
        this.mPassphraseOn = in.readByte() != 0;
        this.mPriceOn = in.readByte() != 0;
        this.mPrice = in.readInt();
        this.mSecretOn = in.readByte() != 0;
        this.mTitle = in.readString();
        this.tag = in.readString();
        this.pullUrl = in.readString();
        this.agoraPullStreamUrl = in.readString();
        this.baseTag = in.readString();
        this.liveLabelUrl = in.readString();
        this.redpack = in.readByte() != 0;
        this.pk = in.readByte() != 0;
        this.contributePageUrl = in.readString();
        this.iconUrl = in.readString();
        this.rectangleCoverUrl = in.readString();
        this.rectangleCoverAbbrevUrl = in.readString();
        this.type = in.readInt();
        this.onLive = in.readByte() != 0;
        this.guildId = in.readLong();
        this.lShortId = in.readLong();
        this.official = in.readInt();
        this.cooperate = in.readByte() != 0;
        this.redpackIcon = in.readString();
        this.moduleBgUrl = in.readString();
        this.dynamicCoverVideo = in.readString();
        this.moduleFrameUrl = in.readString();
        this.onlineUid = in.readLong();
        // The class loader lets Parcel resolve the class name written by writeParcelable and find
        // that type's CREATOR. A written null marker comes back as null.
        this.subScribeLiveTag = in.readParcelable(RoomTag.class.getClassLoader());
        this.liveTagInfo = in.readParcelable(LiveTagInfo.class.getClassLoader());
        this.duringModuleFight = in.readByte() != 0;
        this.duringModuleScuffle = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract requires a public static field named CREATOR. The framework
     * finds it by that name to rebuild Live instances, for example from Intent extras or a Bundle.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel source) {
            return new Live(source);
        }

        @Override
        public Live[] newArray(int size) {
            // Allocates an array whose slots are all null. The framework fills it when it
            // unparcels arrays of Live.
            return new Live[size];
        }
    };

    public String getIconUrl() {
        return iconUrl;
    }
}
