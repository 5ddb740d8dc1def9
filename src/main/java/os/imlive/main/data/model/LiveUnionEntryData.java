/*
 * Groups the data of a union live room: the live itself, two banner lists with their cycle
 * lengths, chat-world prices and counts, a channel token, the live and manager users, a queue
 * count and fight flags. Gson fills it from JSON through the @SerializedName keys, and it can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order and with the same primitive widths. A Parcel holds
 * no field names and is read strictly in sequence.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveUnionEntryData implements Parcelable {


    /**
     * Android uses this creator to rebuild instances from a Parcel, which it does by calling the
     * Parcel constructor. It also uses it to allocate typed arrays of the requested size when
     * arrays of this type are parcelled.
     */
    public static final Creator<LiveUnionEntryData> CREATOR = new Creator<LiveUnionEntryData>() {
        @Override
        public LiveUnionEntryData createFromParcel(Parcel in) {
            return new LiveUnionEntryData(in);
        }

        @Override
        public LiveUnionEntryData[] newArray(int size) {
            return new LiveUnionEntryData[size];
        }
    };

    @SerializedName("live")
    private UnionLive mUnionLive;

    @SerializedName("bannerList")
    private List<Banner> bannerList;

    @SerializedName("webViewBannerList")
    private List<Banner> webViewBannerList;

    @SerializedName("forbidden")
    private boolean forbidden;

    @SerializedName("chatWorldPrice")
    private int chatWorldPrice;

    @SerializedName("chatWorldOriginalPrice")
    private int chatWorldOriginalPrice;

    @SerializedName("bannerCycleSecs")
    private int bannerCycleSecs;
    @SerializedName("webViewCycleSecs")
    private int webViewCycleSecs;
    @SerializedName("chatWorldNum")
    private int chatWorldNum;
    @SerializedName("liveBackgroundUrl")
    private String liveBackgroundUrl;
    @SerializedName("token")
    private AgoraChannelToken token;

    @SerializedName("liveUser")
    private UnionLiveUser liveUser;

    @SerializedName("managerUser")
    private UnionManagerUser managerUser;

    @SerializedName("anchorQueueNum")
    private int anchorQueueNum;

    @SerializedName("webBannerUrl")
    private String webBannerUrl;

    @SerializedName("fightType")
    private int fightType;

    public int getFightType() {
        return fightType;
    }

    /**
     * Declared after getFightType, but parcelled right after fightType in both directions, so its
     * position in the file has no effect on the byte layout.
     */
    @SerializedName("duringModuleFight")
    private boolean duringModuleFight;
    @SerializedName("duringModuleScuffle")
    private boolean duringModuleScuffle;
    @SerializedName("follow")
    private boolean follow;

    public int getChatWorldPrice() {
        return chatWorldPrice;
    }

    public void setChatWorldPrice(int chatWorldPrice) {
        this.chatWorldPrice = chatWorldPrice;
    }

    public AgoraChannelToken getToken() {
        return token;
    }

    public void setToken(AgoraChannelToken token) {
        this.token = token;
    }

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    public int getChatWorldOriginalPrice() {
        return chatWorldOriginalPrice;
    }

    public void setChatWorldOriginalPrice(int chatWorldOriginalPrice) {
        this.chatWorldOriginalPrice = chatWorldOriginalPrice;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public int getBannerCycleSecs() {
        return bannerCycleSecs;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public int getWebViewCycleSecs() {
        return webViewCycleSecs;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    public UnionLiveUser getLiveUser() {
        return liveUser;
    }

    public void setLiveUser(UnionLiveUser liveUser) {
        this.liveUser = liveUser;
    }

    public UnionManagerUser getManagerUser() {
        return managerUser;
    }

    public void setManagerUser(UnionManagerUser managerUser) {
        this.managerUser = managerUser;
    }

    public int getAnchorQueueNum() {
        return anchorQueueNum;
    }

    public void setAnchorQueueNum(int anchorQueueNum) {
        this.anchorQueueNum = anchorQueueNum;
    }

    public String getWebBannerUrl() {
        return webBannerUrl;
    }

    public void setWebBannerUrl(String webBannerUrl) {
        this.webBannerUrl = webBannerUrl;
    }

    public UnionLive getUnionLive() {
        return mUnionLive;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<Banner> getWebViewBannerList() {
        return webViewBannerList;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setUnionLive(UnionLive mUnionLive) {
        this.mUnionLive = mUnionLive;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setWebViewBannerList(List<Banner> webViewBannerList) {
        this.webViewBannerList = webViewBannerList;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public boolean isDuringModuleFight() {
        return duringModuleFight;
    }

    public void setDuringModuleFight(boolean duringModuleFight) {
        this.duringModuleFight = duringModuleFight;
    }

    public boolean isDuringModuleScuffle() {
        return duringModuleScuffle;
    }

    public void setDuringModuleScuffle(boolean duringModuleScuffle) {
        this.duringModuleScuffle = duringModuleScuffle;
    }

    public void setFightType(int fightType) {
        this.fightType = fightType;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Builds a debug string from every field. Nested objects print through their own toString, and
     * null references print as "null".
     */
    @Override
    public String toString() {
        return "LiveUnionEntryData{" +
                "mUnionLive=" + mUnionLive +
                ", bannerList=" + bannerList +
                ", webViewBannerList=" + webViewBannerList +
                ", forbidden=" + forbidden +
                ", chatWorldPrice=" + chatWorldPrice +
                ", token=" + token +
                ", liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                ", chatWorldOriginalPrice=" + chatWorldOriginalPrice +
                ", chatWorldNum=" + chatWorldNum +
                ", bannerCycleSecs=" + bannerCycleSecs +
                ", webViewCycleSecs=" + webViewCycleSecs +
                ", liveUser=" + liveUser +
                ", managerUser=" + managerUser +
                ", anchorQueueNum=" + anchorQueueNum +
                ", webBannerUrl='" + webBannerUrl + '\'' +
                ", fightType=" + fightType +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                ", follow=" + follow +
                '}';
    }

    /**
     * Must read fields in the same order writeToParcel wrote them; moving or removing one line
     * shifts every later read onto the wrong bytes. This is also the only constructor, so Gson
     * creates instances without calling it, and fields absent from the JSON keep their Java
     * defaults.
     */
    public LiveUnionEntryData(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so that class's creator can
        // be found. A null written by writeParcelable comes back as null.
        mUnionLive = in.readParcelable(UnionLive.class.getClassLoader());
        // createTypedArrayList returns null when the writer recorded a null list, so a null
        // bannerList survives a round trip as null rather than as an empty list.
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        webViewBannerList = in.createTypedArrayList(Banner.CREATOR);
        // Booleans travel as one byte, 1 for true and 0 for false, so any non-zero byte reads back
        // as true.
        forbidden = in.readByte() != 0;
        chatWorldPrice = in.readInt();
        chatWorldOriginalPrice = in.readInt();
        bannerCycleSecs = in.readInt();
        webViewCycleSecs = in.readInt();
        chatWorldNum = in.readInt();
        // readString gives null when writeString stored a null, so an absent URL stays absent
        // after unparcelling.
        liveBackgroundUrl = in.readString();
        token = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        liveUser = in.readParcelable(UnionLiveUser.class.getClassLoader());
        managerUser = in.readParcelable(UnionManagerUser.class.getClassLoader());
        anchorQueueNum = in.readInt();
        webBannerUrl = in.readString();
        fightType = in.readInt();
        duringModuleFight = in.readByte() != 0;
        duringModuleScuffle = in.readByte() != 0;
        follow = in.readByte() != 0;
    }


    /**
     * Zero means the parcelled contents hold no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is passed unchanged to each nested writeParcelable call, so nested
     * objects see the same write context as this object.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written first, so the constructor reads it first. The order here, from mUnionLive
        // through follow, is the exact layout the constructor expects.
        parcel.writeParcelable(mUnionLive, i);
        // writeTypedList writes a length followed by each element. A null list is written as a -1
        // marker, which createTypedArrayList reads back as null.
        parcel.writeTypedList(bannerList);
        parcel.writeTypedList(webViewBannerList);
        // Example: forbidden set to true writes byte 1, which the constructor's readByte() != 0
        // turns back into true.
        parcel.writeByte((byte) (forbidden ? 1 : 0));
        parcel.writeInt(chatWorldPrice);
        parcel.writeInt(chatWorldOriginalPrice);
        parcel.writeInt(bannerCycleSecs);
        parcel.writeInt(webViewCycleSecs);
        parcel.writeInt(chatWorldNum);
        parcel.writeString(liveBackgroundUrl);
        parcel.writeParcelable(token, i);
        parcel.writeParcelable(liveUser, i);
        parcel.writeParcelable(managerUser, i);
        parcel.writeInt(anchorQueueNum);
        parcel.writeString(webBannerUrl);
        parcel.writeInt(fightType);
        parcel.writeByte((byte) (duringModuleFight ? 1 : 0));
        parcel.writeByte((byte) (duringModuleScuffle ? 1 : 0));
        parcel.writeByte((byte) (follow ? 1 : 0));
    }
}
