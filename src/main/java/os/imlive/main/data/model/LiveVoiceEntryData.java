/*
 * Holds what a client gets on entering a voice room: the room, its channel token, two banner lists
 * with their rotation periods, chat-world pricing and count, a forbidden flag and several URLs.
 * Gson fills the fields from the keys in the annotations. The same values round-trip through a
 * Parcel: writeToParcel writes a fixed sequence and the Parcel constructor reads it back in that
 * same sequence. That sequence differs from the order the fields are declared in, so the two
 * methods must always be edited together.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveVoiceEntryData implements Parcelable {

    /**
     * The JSON key is "fullRoom", not "room", so renaming the field must keep this annotation.
     */
    @SerializedName("fullRoom")
    private Room room;
    @SerializedName("bannerList")
    private List<Banner> bannerList;
    @SerializedName("webViewBannerList")
    private List<Banner> webViewBannerList;
    @SerializedName("forbidden")
    private boolean forbidden;
    @SerializedName("chatWorldPrice")
    private int chatWorldPrice;
    @SerializedName("liveBackgroundUrl")
    private String liveBackgroundUrl;
    @SerializedName("chatWorldOriginalPrice")
    private int chatWorldOriginalPrice;
    @SerializedName("chatWorldNum")
    private int chatWorldNum;
    @SerializedName("bannerCycleSecs")
    private int bannerCycleSecs;
    @SerializedName("webViewCycleSecs")
    private int webViewCycleSecs;
    @SerializedName("token")
    private AgoraChannelToken token;
    @SerializedName("hotValueSum")
    private long hotValueSum;
    /**
     * The field is deprecated but is still parcelled, so it keeps its slot in both the read and
     * write sequences.
     */
    @SerializedName("role")
    @Deprecated
    private String role;
    @SerializedName("webBannerUrl")
    private String webBannerUrl;

    /**
     * Reads room, token, both banner lists, forbidden, then five ints, three strings and a long,
     * matching writeToParcel step for step. Any mismatch misaligns every value after it.
     */
    public LiveVoiceEntryData(Parcel in) {
        // readParcelable needs Room's class loader to find the class whose name writeParcelable
        // stored. A null room was written as a null marker and comes back as null.
        room = in.readParcelable(Room.class.getClassLoader());
        token = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so an
        // absent banner list survives the round trip as null rather than becoming empty.
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        webViewBannerList = in.createTypedArrayList(Banner.CREATOR);
        // The boolean travels as a byte; writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        forbidden = in.readByte() != 0;
        // These five ints share one type, so a swapped read fails silently. For example, swapping
        // the bannerCycleSecs and webViewCycleSecs reads would give each banner list the other's
        // rotation period.
        chatWorldPrice = in.readInt();
        chatWorldOriginalPrice = in.readInt();
        bannerCycleSecs = in.readInt();
        webViewCycleSecs = in.readInt();
        chatWorldNum = in.readInt();
        liveBackgroundUrl = in.readString();
        // role must be read even though it is deprecated, because hotValueSum and webBannerUrl
        // come after it.
        role = in.readString();
        hotValueSum = in.readLong();
        webBannerUrl = in.readString();
    }

    public int getBannerCycleSecs() {
        return bannerCycleSecs;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public int getChatWorldOriginalPrice() {
        return chatWorldOriginalPrice;
    }

    public int getChatWorldPrice() {
        return chatWorldPrice;
    }

    public long getHotValueSum() {
        return hotValueSum;
    }

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    @Deprecated
    public String getRole() {
        return role;
    }

    public Room getRoom() {
        return room;
    }

    public AgoraChannelToken getToken() {
        return token;
    }

    public String getWebBannerUrl() {
        return webBannerUrl;
    }

    public List<Banner> getWebViewBannerList() {
        return webViewBannerList;
    }

    public int getWebViewCycleSecs() {
        return webViewCycleSecs;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setBannerCycleSecs(final int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public void setForbidden(final boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setHotValueSum(final long hotValueSum) {
        this.hotValueSum = hotValueSum;
    }

    public void setLiveBackgroundUrl(final String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    public void setRole(final String role) {
        this.role = role;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setToken(AgoraChannelToken token) {
        this.token = token;
    }

    public void setWebBannerUrl(final String webBannerUrl) {
        this.webBannerUrl = webBannerUrl;
    }

    public void setWebViewCycleSecs(final int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    @Override
    public String toString() {
        // Concatenation prints "null" for an absent room, token or list instead of throwing.
        // Nested objects appear through their own toString.
        return "LiveVoiceEntryData{" +
                "room=" + room +
                ", bannerList=" + bannerList +
                ", webViewBannerList=" + webViewBannerList +
                ", forbidden=" + forbidden +
                ", chatWorldPrice=" + chatWorldPrice +
                ", liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                ", chatWorldOriginalPrice=" + chatWorldOriginalPrice +
                ", chatWorldNum=" + chatWorldNum +
                ", bannerCycleSecs=" + bannerCycleSecs +
                ", webViewCycleSecs=" + webViewCycleSecs +
                ", token=" + token +
                ", hotValueSum=" + hotValueSum +
                ", role='" + role + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the contents, which is why the constructor
        // passes a class loader when reading.
        dest.writeParcelable(room, flags);
        dest.writeParcelable(token, flags);
        dest.writeTypedList(bannerList);
        dest.writeTypedList(webViewBannerList);
        // Encodes forbidden as 1 or 0, which the constructor reads back with != 0.
        dest.writeByte((byte) (forbidden ? 1 : 0));
        dest.writeInt(chatWorldPrice);
        dest.writeInt(chatWorldOriginalPrice);
        dest.writeInt(bannerCycleSecs);
        dest.writeInt(webViewCycleSecs);
        dest.writeInt(chatWorldNum);
        dest.writeString(liveBackgroundUrl);
        // role is written here to hold its position even though it is deprecated.
        dest.writeString(role);
        dest.writeLong(hotValueSum);
        dest.writeString(webBannerUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<LiveVoiceEntryData> CREATOR = new Creator<LiveVoiceEntryData>() {
        @Override
        public LiveVoiceEntryData createFromParcel(Parcel in) {
            return new LiveVoiceEntryData(in);
        }

        @Override
        public LiveVoiceEntryData[] newArray(int size) {
            return new LiveVoiceEntryData[size];
        }
    };


}
