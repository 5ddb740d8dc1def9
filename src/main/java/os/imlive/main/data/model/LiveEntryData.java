/*
 * Holds the data for entering a live room, filled by Gson from the JSON keys in the
 * @SerializedName annotations and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel are mirror images. They read and write the same fields in one
 * fixed sequence, and that sequence alone tells the reader which bytes belong to which field.
 * LiveFull and AgoraChannelToken are nested as parcelables and both banner lists as typed lists of
 * Banner, so those types must be parcelable too.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveEntryData implements Parcelable {

    /**
     * There is no setter for this field, the two banner lists or the two chat prices, so only Gson
     * or the Parcel constructor fill them.
     */
    @SerializedName("fullLive")
    private LiveFull mLiveFull;
    /**
     * Either list may be null when the JSON leaves it out. writeTypedList then writes a null
     * marker, and createTypedArrayList turns that marker back into null.
     */
    @SerializedName("bannerList")
    private List<Banner> bannerList;
    @SerializedName("webViewBannerList")
    private List<Banner> webViewBannerList;
    @SerializedName("forbidden")
    private boolean forbidden;
    @SerializedName("chatWorldPrice")
    private int chatWorldPrice;
    /**
     * Declared between the two prices but parceled after chatWorldNum. Declaration order does not
     * matter here; only the order shared by writeToParcel and the constructor does.
     */
    @SerializedName("liveBackgroundUrl")
    private String liveBackgroundUrl;
    @SerializedName("chatWorldOriginalPrice")
    private int chatWorldOriginalPrice;
    @SerializedName("chatWorldNum")
    private int chatWorldNum;
    /**
     * Both cycle lengths are plain ints from JSON, 0 when the key is absent.
     */
    @SerializedName("bannerCycleSecs")
    private int bannerCycleSecs;
    @SerializedName("webViewCycleSecs")
    private int webViewCycleSecs;
    @SerializedName("agoraChannelToken")
    private AgoraChannelToken agoraChannelToken;
    @SerializedName("webBannerUrl")
    private String webBannerUrl;
    @SerializedName("openTrueLove")
    private boolean openTrueLove;
    @SerializedName("duringModuleFight")
    private boolean duringModuleFight;
    @SerializedName("duringModuleScuffle")
    private boolean duringModuleScuffle;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving, adding or dropping a
     * read on one side only shifts every later read. For example, swapping the two price reads
     * would silently give chatWorldPrice the original price.
     */
    public LiveEntryData(Parcel in) {
        mLiveFull=in.readParcelable(LiveFull.class.getClassLoader());
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        webViewBannerList = in.createTypedArrayList(Banner.CREATOR);
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        forbidden = in.readByte() != 0;
        chatWorldPrice = in.readInt();
        chatWorldOriginalPrice = in.readInt();
        bannerCycleSecs = in.readInt();
        webViewCycleSecs = in.readInt();
        chatWorldNum = in.readInt();
        liveBackgroundUrl = in.readString();
        // Uses the nested class's own loader, so the nested object can be rebuilt. A null written
        // by writeParcelable comes back as null.
        agoraChannelToken = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        webBannerUrl = in.readString();
        openTrueLove = in.readByte() != 0;
        duringModuleFight = in.readByte() != 0;
        duringModuleScuffle = in.readByte() != 0;
    }

    /**
     * The framework looks up this static field by name to rebuild instances and arrays, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<LiveEntryData> CREATOR = new Creator<LiveEntryData>() {
        @Override
        public LiveEntryData createFromParcel(Parcel in) {
            return new LiveEntryData(in);
        }

        @Override
        public LiveEntryData[] newArray(int size) {
            return new LiveEntryData[size];
        }
    };

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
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

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    public LiveFull getLiveFull() {
        return mLiveFull;
    }

    public boolean getOpenTrueLove() {
        return openTrueLove;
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

    public boolean isDuringModuleFight() {
        return duringModuleFight;
    }

    public boolean isDuringModuleScuffle() {
        return duringModuleScuffle;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public void setBannerCycleSecs(int bannerCycleSecs) {
        this.bannerCycleSecs = bannerCycleSecs;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public void setDuringModuleFight(boolean duringModuleFight) {
        this.duringModuleFight = duringModuleFight;
    }

    public void setDuringModuleScuffle(boolean duringModuleScuffle) {
        this.duringModuleScuffle = duringModuleScuffle;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    public void setOpenTrueLove(boolean openTrueLove) {
        this.openTrueLove = openTrueLove;
    }

    public void setWebBannerUrl(String webBannerUrl) {
        this.webBannerUrl = webBannerUrl;
    }

    public void setWebViewCycleSecs(int webViewCycleSecs) {
        this.webViewCycleSecs = webViewCycleSecs;
    }

    @Override
    public String toString() {
        // Quotes the two URL strings and relies on each nested object's own toString for the rest.
        return "LiveEntryData{" +
                "mLiveFull=" + mLiveFull +
                ", bannerList=" + bannerList +
                ", webViewBannerList=" + webViewBannerList +
                ", forbidden=" + forbidden +
                ", chatWorldPrice=" + chatWorldPrice +
                ", liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                ", chatWorldOriginalPrice=" + chatWorldOriginalPrice +
                ", chatWorldNum=" + chatWorldNum +
                ", bannerCycleSecs=" + bannerCycleSecs +
                ", webViewCycleSecs=" + webViewCycleSecs +
                ", agoraChannelToken=" + agoraChannelToken +
                ", webBannerUrl='" + webBannerUrl + '\'' +
                ", openTrueLove=" + openTrueLove +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed down so nested parcelables write under the same conditions as this
        // object.
        dest.writeParcelable(mLiveFull, flags);
        dest.writeTypedList(bannerList);
        dest.writeTypedList(webViewBannerList);
        // Booleans go out as one byte each, true as 1 and false as 0.
        dest.writeByte((byte) (forbidden ? 1 : 0));
        dest.writeInt(chatWorldPrice);
        dest.writeInt(chatWorldOriginalPrice);
        dest.writeInt(bannerCycleSecs);
        dest.writeInt(webViewCycleSecs);
        dest.writeInt(chatWorldNum);
        // A null string is handled by Parcel itself and reads back as null.
        dest.writeString(liveBackgroundUrl);
        dest.writeParcelable(agoraChannelToken, flags);
        dest.writeString(webBannerUrl);
        dest.writeByte((byte) (openTrueLove ? 1 : 0));
        dest.writeByte((byte) (duringModuleFight ? 1 : 0));
        dest.writeByte((byte) (duringModuleScuffle ? 1 : 0));
    }
}
