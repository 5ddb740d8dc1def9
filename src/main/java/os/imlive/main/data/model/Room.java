/*
 * Holds one room's data as Gson decodes it from JSON through the @SerializedName keys. It can also
 * be handed between Android components as a Parcelable and shown in a multi-type list as a
 * MultiItemEntity. Values come in through Gson, the setters or the Parcel constructor, and go out
 * through the getters, writeToParcel and toString. writeToParcel and the Parcel constructor share
 * one fixed field order, so they must always change together. The list item type ignores every
 * room field and depends only on the global UserManager state at the moment it is asked for.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.model.manager.UserManager;

/**
 * Every field is filled by Gson reflection, by a setter or by the Parcel constructor. No setter
 * checks or normalises its input, so ranges and nulls are whatever the JSON or the caller
 * supplied. Any field missing from the JSON keeps its Java default.
 */
public class Room implements Parcelable, MultiItemEntity {

    //在线用户数
    @SerializedName("audienceCount")
    private int audienceCount;
    @SerializedName("authStatus")
    private int authStatus;
    //封面图
    @SerializedName("coverUrl")
    private String coverUrl;
    //封面审核状态
    @SerializedName("coverAuditStatus")
    private int coverAuditStatus;
    /**
     * Each cover URL here is paired with its own int status field. This class never relates a URL
     * to its status; it only stores, parcels and prints both.
     */
    @SerializedName("horizontalCoverUrl")
    private String horizontalCoverUrl;
    @SerializedName("horizontalDynamicCover")
    private String horizontalDynamicCover;
    @SerializedName("horizontalCoverStatus")
    private int horizontalCoverStatus;
    @SerializedName("horizontalDynamicCoverStatus")
    private int horizontalDynamicCoverStatus;
    @SerializedName("moduleFrameUrl")
    private String moduleFrameUrl;
    //关注
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("labelUrl")
    private String labelUrl;
    @SerializedName("rewardTagUrl")
    private String rewardTagUrl;
    @SerializedName("tagUrl")
    private String tagUrl;
    //上锁
    @SerializedName("locked")
    private boolean locked;
    //主愛豆
    @SerializedName("masterUser")
    private UserBase masterUser;
    //角色权限
    @SerializedName("role")
    private String role;
    //房间id
    @SerializedName("roomId")
    private long roomId;
    //房间名称
    @SerializedName("roomName")

    private String roomName;
    //标签
    @SerializedName("tag")
    private RoomTag tag;

    //感情房间
    @SerializedName("datingInfo")
    private DatingInfo datingInfo;
    //战队pk
    @SerializedName("roomFightInfo")
    private RoomFightInfo roomFightInfo;
    //房间背景
    @SerializedName("bg")
    private RoomBg bg;
    //房间配置
    @SerializedName("config")
    private RoomConfig config;

    //麦位
    @SerializedName("micStyle")
    private RoomMicStyle micStyle;
    /**
     * unRoomId is a second long id kept apart from roomId. It is parcelled, printed and set on its
     * own, and nothing here ties the two values together.
     */
    @SerializedName("unRoomId")
    private long unRoomId;
    /**
     * The JSON key auspiciousNum lands in the Java field liangNum. The getter, setter, parcel code
     * and toString all use the liangNum name, so a search for the JSON key will not find them.
     */
    @SerializedName("auspiciousNum")
    private long liangNum;
    /**
     * Same renaming as above: the JSON key auspiciousConfig is stored and exposed under the Java
     * name liangConfig.
     */
    @SerializedName("auspiciousConfig")
    private AuspiciousConfig liangConfig;

    @SerializedName("templateType")
    private int templateType;
    @SerializedName("mikeCntHour")
    private int mikeCntHour;
    @SerializedName("mikeCntExpire")
    private long mikeCntExpire;
    @SerializedName("onMikeType")
    private int onMikeType;
    @SerializedName("auditStatus")
    private int auditStatus;
    /**
     * Filled only from the JSON payload, the parcel or setCurrentTimeMillis. This class never
     * reads the device clock into it.
     */
    @SerializedName("currentTimeMillis")
    private long currentTimeMillis;
    @SerializedName("mikeCntSwitch")
    private boolean mikeCntSwitch;
    @SerializedName("indexUnShow")
    private boolean indexUnShow;
    @SerializedName("gameDesc")
    private String gameDesc;
    @SerializedName("welcomeDesc")
    private String welcomeDesc;
    @SerializedName("lockChars")
    private String lockChars;
    /**
     * Stored as an int even though one of its getters, isGameDescStatus, uses boolean-style
     * naming. The same holds for welcomeDescStatus below.
     */
    @SerializedName("gameDescStatus")
    private int gameDescStatus;
    @SerializedName("welcomeDescStatus")
    private int welcomeDescStatus;
    @SerializedName("teamFight")
    private boolean teamFight;
    @SerializedName("redpack")
    private boolean redpack;
    @SerializedName("redpackIcon")
    private String redpackIcon;
    @SerializedName("relaxGameIcon")
    private String relaxGameIcon;

    @SerializedName("hotValue")
    private long hotValue;
    /**
     * Stays null when the key is missing from the JSON. writeStringList and createStringArrayList
     * carry a null list through a parcel round trip as null, so callers must still check for null
     * after unparcelling.
     */
    @SerializedName("inMicUserHeadList")
    private List<String> inMicUserHeadList;
    /**
     * Kept in its raw form for Gson and the parcel, but getChannelInit never returns this object.
     * It returns a converted AgoraChannelToken instead.
     */
    @SerializedName("channelInit")
    private ChannelInit channelInit;
    @SerializedName("micShow")
    private boolean micShow;
    @SerializedName("inCrossFight")
    private boolean inCrossFight;

    /**
     * A primitive field, so it defaults to false, even though its accessors take and return the
     * boxed Boolean.
     */
    @SerializedName("isThrowBomb")
    private boolean isThrowBomb;

    @SerializedName("tabs")
    private List<String> tabs;


    /**
     * Written last in writeToParcel and read last in the Parcel constructor. Any new field must be
     * added at the same position in both methods.
     */
    @SerializedName("relaxGameInfo")
    private RelaxGameRoomModel relaxGameInfo;

    /**
     * Android looks up this static field to rebuild a Room from a Parcel. createFromParcel simply
     * delegates to the Parcel constructor, so the read order lives there.
     */
    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcelable contract
            // expects for typed arrays.
            return new Room[size];
        }
    };


    public int getAudienceCount() {
        return audienceCount;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCoverAuditStatus() {
        return coverAuditStatus;
    }

    /**
     * Returns the same field as getFollow. The locked, mikeCntSwitch and indexUnShow flags
     * likewise each have an is and a get accessor over one field.
     */
    public boolean isFollow() {
        return follow;
    }

    public boolean isLocked() {
        return locked;
    }

    public UserBase getMasterUser() {
        return masterUser;
    }

    public String getRole() {
        return role;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public RoomTag getTag() {
        return tag;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getMikeCntHour() {
        return mikeCntHour;
    }

    public long getMikeCntExpire() {
        return mikeCntExpire;
    }

    public int getOnMikeType() {
        return onMikeType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public boolean isIndexUnShow() {
        return indexUnShow;
    }

    public boolean isMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public String getWelcomeDesc() {
        return welcomeDesc;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public DatingInfo getDatingInfo() {
        return datingInfo;
    }

    public RoomFightInfo getRoomFightInfo() {
        return roomFightInfo;
    }

    public RoomBg getBg() {
        return bg;
    }

    public RoomConfig getConfig() {
        return config;
    }

    public RoomMicStyle getMicStyle() {
        return micStyle;
    }

    public String getLockChars() {
        return lockChars;
    }

    /**
     * Returns the same int as getGameDescStatus despite the is prefix; isWelcomeDescStatus pairs
     * with getWelcomeDescStatus in the same way.
     */
    public int isGameDescStatus() {
        return gameDescStatus;
    }

    public int isWelcomeDescStatus() {
        return welcomeDescStatus;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public AuspiciousConfig getLiangConfig() {
        return liangConfig;
    }

    public boolean isTeamFight() {
        return teamFight;
    }

    public boolean isRedpack() {
        return redpack;
    }

    public String getRedpackIcon() {
        return redpackIcon;
    }

    public String getRelaxGameIcon() {
        return relaxGameIcon;
    }

    public long getHotValue() {
        return hotValue;
    }

    /**
     * Same value as isFollow.
     */
    public boolean getFollow() {
        return follow;
    }

    public String getModuleFrameUrl() {
        return moduleFrameUrl;
    }

    public int getHorizontalCoverStatus() {
        return horizontalCoverStatus;
    }

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public int getHorizontalDynamicCoverStatus() {
        return horizontalDynamicCoverStatus;
    }

    public String getHorizontalDynamicCover() {
        return horizontalDynamicCover;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getRewardTagUrl() {
        return rewardTagUrl;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public int getGameDescStatus() {
        return gameDescStatus;
    }

    public int getWelcomeDescStatus() {
        return welcomeDescStatus;
    }

    public boolean isMicShow() {
        return micShow;
    }

    public List<String> getInMicUserHeadList() {
        return inMicUserHeadList;
    }

    /**
     * Same value as isLocked.
     */
    public boolean getLocked() {
        return locked;
    }

    public boolean getMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public boolean getIndexUnShow() {
        return indexUnShow;
    }

    /**
     * Builds a fresh AgoraChannelToken from channelInit's channel and token on every call. It
     * returns null when channelInit is null, for example when the JSON had no channelInit key. Two
     * calls give two distinct objects, so compare the results by content rather than by identity.
     */
    public AgoraChannelToken getChannelInit() {
        if (channelInit != null) {
            return new AgoraChannelToken(channelInit.getChannel(), channelInit.getToken());
        } else {
            return null;
        }
    }

    public boolean isInCrossFight() {
        return inCrossFight;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getThrowBomb() {
        return isThrowBomb;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setThrowBomb(Boolean throwBomb) {
        isThrowBomb = throwBomb;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public RelaxGameRoomModel getRelaxGameInfo() {
        return relaxGameInfo;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCoverAuditStatus(int coverAuditStatus) {
        this.coverAuditStatus = coverAuditStatus;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setMasterUser(UserBase masterUser) {
        this.masterUser = masterUser;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTag(RoomTag tag) {
        this.tag = tag;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setMikeCntHour(int mikeCntHour) {
        this.mikeCntHour = mikeCntHour;
    }

    public void setMikeCntExpire(long mikeCntExpire) {
        this.mikeCntExpire = mikeCntExpire;
    }

    public void setOnMikeType(int onMikeType) {
        this.onMikeType = onMikeType;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setIndexUnShow(boolean indexUnShow) {
        this.indexUnShow = indexUnShow;
    }

    public void setMikeCntSwitch(boolean mikeCntSwitch) {
        this.mikeCntSwitch = mikeCntSwitch;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public void setWelcomeDesc(String welcomeDesc) {
        this.welcomeDesc = welcomeDesc;
    }

    public void setGameDescStatus(int gameDescStatus) {
        this.gameDescStatus = gameDescStatus;
    }

    public void setWelcomeDescStatus(int welcomeDescStatus) {
        this.welcomeDescStatus = welcomeDescStatus;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setDatingInfo(DatingInfo datingInfo) {
        this.datingInfo = datingInfo;
    }

    public void setRoomFightInfo(RoomFightInfo roomFightInfo) {
        this.roomFightInfo = roomFightInfo;
    }

    public void setBg(RoomBg bg) {
        this.bg = bg;
    }

    public void setConfig(RoomConfig config) {
        this.config = config;
    }

    public void setLockChars(String lockChars) {
        this.lockChars = lockChars;
    }

    public void setMicStyle(RoomMicStyle micStyle) {
        this.micStyle = micStyle;
    }

    public void setRedpack(boolean redpack) {
        this.redpack = redpack;
    }

    public void setRedpackIcon(String redpackIcon) {
        this.redpackIcon = redpackIcon;
    }

    public void setTeamFight(boolean teamFight) {
        this.teamFight = teamFight;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setLiangConfig(AuspiciousConfig liangConfig) {
        this.liangConfig = liangConfig;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setModuleFrameUrl(String moduleFrameUrl) {
        this.moduleFrameUrl = moduleFrameUrl;
    }

    public void setHorizontalCoverStatus(int horizontalCoverStatus) {
        this.horizontalCoverStatus = horizontalCoverStatus;
    }

    public void setHorizontalCoverUrl(String horizontalCoverUrl) {
        this.horizontalCoverUrl = horizontalCoverUrl;
    }

    public void setHorizontalDynamicCoverStatus(int horizontalDynamicCoverStatus) {
        this.horizontalDynamicCoverStatus = horizontalDynamicCoverStatus;
    }

    public void setHorizontalDynamicCover(String horizontalDynamicCover) {
        this.horizontalDynamicCover = horizontalDynamicCover;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setRewardTagUrl(String rewardTagUrl) {
        this.rewardTagUrl = rewardTagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public void setMicShow(boolean micShow) {
        this.micShow = micShow;
    }

    public void setInMicUserHeadList(List<String> inMicUserHeadList) {
        this.inMicUserHeadList = inMicUserHeadList;
    }

    /**
     * Replaces the source that getChannelInit converts from. Setting null makes getChannelInit
     * return null from then on.
     */
    public void setChannelInit(ChannelInit channelInit) {
        this.channelInit = channelInit;
    }

    public void setInCrossFight(boolean inCrossFight) {
        this.inCrossFight = inCrossFight;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    /**
     * Picks the adapter view type from global state rather than from this room. It returns 17 when
     * UserManager reports the official channel and 10 otherwise; for example, with
     * isOfficialChannel() true every Room in the list yields 17. The answer can change between
     * calls if that global state changes.
     */
    @Override
    public int getItemType() {
        // Runs on every call. The flag it logs comes from a separate isOfficialChannel() call from
        // the one that decides the return value.
        LogUtil.logInfo("RoomEntity", "roomName = " + roomName + ", getItemType: " + UserManager.getInstance().isOfficialChannel());
        if (UserManager.getInstance().isOfficialChannel()) {
            return 17;
        } else {
            return 10;
        }
    }

    /**
     * Prints every field, with nested objects through their own toString. String fields are quoted
     * except relaxGameIcon, which is printed unquoted and last, out of declaration order.
     * channelInit appears in its raw form, not as the token that getChannelInit builds.
     */
    @Override
    public String toString() {
        return "Room{" +
                "audienceCount=" + audienceCount +
                ", authStatus=" + authStatus +
                ", coverUrl='" + coverUrl + '\'' +
                ", coverAuditStatus=" + coverAuditStatus +
                ", horizontalCoverUrl='" + horizontalCoverUrl + '\'' +
                ", horizontalDynamicCover='" + horizontalDynamicCover + '\'' +
                ", horizontalCoverStatus=" + horizontalCoverStatus +
                ", horizontalDynamicCoverStatus=" + horizontalDynamicCoverStatus +
                ", moduleFrameUrl='" + moduleFrameUrl + '\'' +
                ", follow=" + follow +
                ", labelUrl='" + labelUrl + '\'' +
                ", rewardTagUrl='" + rewardTagUrl + '\'' +
                ", tagUrl='" + tagUrl + '\'' +
                ", locked=" + locked +
                ", masterUser=" + masterUser +
                ", role='" + role + '\'' +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", tag=" + tag +
                ", unRoomId=" + unRoomId +
                ", templateType=" + templateType +
                ", mikeCntHour=" + mikeCntHour +
                ", mikeCntExpire=" + mikeCntExpire +
                ", onMikeType=" + onMikeType +
                ", auditStatus=" + auditStatus +
                ", indexUnShow=" + indexUnShow +
                ", mikeCntSwitch=" + mikeCntSwitch +
                ", gameDesc='" + gameDesc + '\'' +
                ", welcomeDesc='" + welcomeDesc + '\'' +
                ", currentTimeMillis=" + currentTimeMillis +
                ", datingInfo=" + datingInfo +
                ", roomFightInfo=" + roomFightInfo +
                ", bg=" + bg +
                ", config=" + config +
                ", micStyle=" + micStyle +
                ", lockChars='" + lockChars + '\'' +
                ", gameDescStatus=" + gameDescStatus +
                ", welcomeDescStatus=" + welcomeDescStatus +
                ", liangNum=" + liangNum +
                ", liangConfig=" + liangConfig +
                ", teamFight=" + teamFight +
                ", redpack=" + redpack +
                ", redpackIcon='" + redpackIcon + '\'' +
                ", hotValue=" + hotValue +
                ", inMicUserHeadList=" + inMicUserHeadList +
                ", channelInit=" + channelInit +
                ", micShow=" + micShow +
                ", inCrossFight=" + inCrossFight +
                ", isThrowBomb=" + isThrowBomb +
                ", tabs=" + tabs +
                ", relaxGameInfo=" + relaxGameInfo +
                ", relaxGameIcon=" + relaxGameIcon +
                '}';
    }

    /**
     * Leaves every field at its Java default until Gson, a setter or the caller fills it: 0 for
     * numbers, false for booleans and null for objects and lists.
     */
    public Room() {

    }

    /**
     * 0 declares that the flattened Room carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the one order that the Parcel constructor reads them back, value for
     * value and type for type. Adding, dropping or moving a single write without the matching read
     * shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.audienceCount);
        dest.writeInt(this.authStatus);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.coverAuditStatus);
        dest.writeString(this.horizontalCoverUrl);
        dest.writeString(this.horizontalDynamicCover);
        dest.writeInt(this.horizontalCoverStatus);
        dest.writeInt(this.horizontalDynamicCoverStatus);
        dest.writeString(this.moduleFrameUrl);
        // A Parcel has no boolean writer here, so each flag is written as one byte: 1 for true, 0
        // for false.
        dest.writeByte(this.follow ? (byte) 1 : (byte) 0);
        dest.writeString(this.labelUrl);
        dest.writeString(this.rewardTagUrl);
        dest.writeString(this.tagUrl);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name ahead of its data, so a null nested
        // object survives the trip as null. Reading it back needs a class loader.
        dest.writeParcelable(this.masterUser, flags);
        dest.writeString(this.role);
        dest.writeLong(this.roomId);
        dest.writeString(this.roomName);
        dest.writeParcelable(this.tag, flags);
        dest.writeParcelable(this.datingInfo, flags);
        dest.writeParcelable(this.roomFightInfo, flags);
        dest.writeParcelable(this.bg, flags);
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.micStyle, flags);
        // Written with writeLong, so the reader must use readLong at the same position; an int
        // read there would misalign everything after it.
        dest.writeLong(this.unRoomId);
        dest.writeLong(this.liangNum);
        dest.writeParcelable(this.liangConfig, flags);
        dest.writeInt(this.templateType);
        dest.writeInt(this.mikeCntHour);
        dest.writeLong(this.mikeCntExpire);
        dest.writeInt(this.onMikeType);
        dest.writeInt(this.auditStatus);
        dest.writeLong(this.currentTimeMillis);
        dest.writeByte(this.mikeCntSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.indexUnShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.gameDesc);
        dest.writeString(this.welcomeDesc);
        dest.writeString(this.lockChars);
        dest.writeInt(this.gameDescStatus);
        dest.writeInt(this.welcomeDescStatus);
        dest.writeByte(this.teamFight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.redpack ? (byte) 1 : (byte) 0);
        dest.writeString(this.redpackIcon);
        dest.writeString(this.relaxGameIcon);
        dest.writeLong(this.hotValue);
        // A null list is written as a null marker, not as an empty list.
        dest.writeStringList(this.inMicUserHeadList);
        dest.writeParcelable(this.channelInit, flags);
        dest.writeByte(this.micShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inCrossFight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isThrowBomb ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.tabs);
        // The last write; it must stay paired with the last read in the Parcel constructor.
        dest.writeParcelable(this.relaxGameInfo, flags);
    }

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Creator<Room> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, with matching types: longs with
     * readLong, flags as bytes, nested objects with readParcelable.
     */
    public Room(Parcel in) {
        this.audienceCount = in.readInt();
        this.authStatus = in.readInt();
        this.coverUrl = in.readString();
        this.coverAuditStatus = in.readInt();
        this.horizontalCoverUrl = in.readString();
        this.horizontalDynamicCover = in.readString();
        this.horizontalCoverStatus = in.readInt();
        this.horizontalDynamicCoverStatus = in.readInt();
        this.moduleFrameUrl = in.readString();
        // Any nonzero byte becomes true. writeToParcel only ever writes 0 or 1, so a true flag
        // comes back as true.
        this.follow = in.readByte() != 0;
        this.labelUrl = in.readString();
        this.rewardTagUrl = in.readString();
        this.tagUrl = in.readString();
        this.locked = in.readByte() != 0;
        // Passes the declared type's class loader so the parcel can create the nested object. A
        // null that was written comes back as null.
        this.masterUser = in.readParcelable(UserBase.class.getClassLoader());
        this.role = in.readString();
        this.roomId = in.readLong();
        this.roomName = in.readString();
        this.tag = in.readParcelable(RoomTag.class.getClassLoader());
        this.datingInfo = in.readParcelable(DatingInfo.class.getClassLoader());
        this.roomFightInfo = in.readParcelable(RoomFightInfo.class.getClassLoader());
        this.bg = in.readParcelable(RoomBg.class.getClassLoader());
        this.config = in.readParcelable(RoomConfig.class.getClassLoader());
        this.micStyle = in.readParcelable(RoomMicStyle.class.getClassLoader());
        this.unRoomId = in.readLong();
        this.liangNum = in.readLong();
        this.liangConfig = in.readParcelable(AuspiciousConfig.class.getClassLoader());
        this.templateType = in.readInt();
        this.mikeCntHour = in.readInt();
        this.mikeCntExpire = in.readLong();
        this.onMikeType = in.readInt();
        this.auditStatus = in.readInt();
        this.currentTimeMillis = in.readLong();
        this.mikeCntSwitch = in.readByte() != 0;
        this.indexUnShow = in.readByte() != 0;
        this.gameDesc = in.readString();
        this.welcomeDesc = in.readString();
        this.lockChars = in.readString();
        this.gameDescStatus = in.readInt();
        this.welcomeDescStatus = in.readInt();
        this.teamFight = in.readByte() != 0;
        this.redpack = in.readByte() != 0;
        this.redpackIcon = in.readString();
        this.relaxGameIcon = in.readString();
        this.hotValue = in.readLong();
        // Returns a new ArrayList, or null when a null list was written.
        this.inMicUserHeadList = in.createStringArrayList();
        this.channelInit = in.readParcelable(ChannelInit.class.getClassLoader());
        this.micShow = in.readByte() != 0;
        this.inCrossFight = in.readByte() != 0;
        this.isThrowBomb = in.readByte() != 0;
        this.tabs = in.createStringArrayList();
        this.relaxGameInfo = in.readParcelable(RelaxGameRoomModel.class.getClassLoader());
    }


}
