/*
 * Holds the data returned before a broadcast begins: stream name, push addresses, cover, video
 * size, copy text, title and Agora channel token. Gson fills it from the @SerializedName keys, and
 * as a Parcelable it is copied between Android components through writeToParcel, the Parcel
 * constructor and CREATOR. Only title, copy text, Agora address and token have setters; the other
 * fields are set only by Gson or by reading a Parcel.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LivePrepare implements Parcelable {

    @SerializedName("streamName")
    private String mStreamName;

    public String getAgoraPublishStreamUrl() {
        return agoraPublishStreamUrl;
    }

    public void setAgoraPublishStreamUrl(String agoraPublishStreamUrl) {
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
    }

    //声网推流地址
    @SerializedName("agoraPublishStreamUrl")
    private String agoraPublishStreamUrl;
    @SerializedName("publishStreamUrl")
    private String mPublishStreamUrl;
    @SerializedName("coverUrl")
    private String mCoverUrl;
    @SerializedName("videoSize")
    private String mVideoSize;
    @SerializedName("copyWriting")
    private String copyWriting;
    @SerializedName("title")
    private String mTitle;

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    @SerializedName("agoraChannelToken")
    private AgoraChannelToken agoraChannelToken;

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public String getVideoSize() {
        return mVideoSize;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getPublishStreamUrl() {
        return mPublishStreamUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is stream name, push address, cover, title, video size, Agora address, copy
        // text, token; it differs from field declaration order, and the Parcel constructor must
        // read in exactly this sequence or values land in the wrong fields, since all but the last
        // are strings.
        dest.writeString(this.mStreamName);
        dest.writeString(this.mPublishStreamUrl);
        dest.writeString(this.mCoverUrl);
        dest.writeString(this.mTitle);
        dest.writeString(this.mVideoSize);
        dest.writeString(this.agoraPublishStreamUrl);
        dest.writeString(this.copyWriting);
        dest.writeParcelable(this.agoraChannelToken, flags);
    }

    public LivePrepare(Parcel in) {
        this.mStreamName = in.readString();
        this.mPublishStreamUrl = in.readString();
        this.mCoverUrl = in.readString();
        this.mTitle = in.readString();
        this.mVideoSize = in.readString();
        this.agoraPublishStreamUrl = in.readString();
        this.copyWriting = in.readString();
        // The class loader lets Android locate the AgoraChannelToken CREATOR; a token written as
        // null reads back as null.
        this.agoraChannelToken = in.readParcelable(AgoraChannelToken.class.getClassLoader());
    }

    /**
     * Public static CREATOR is the name Android looks up to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<LivePrepare> CREATOR = new Parcelable.Creator<LivePrepare>() {
        @Override
        public LivePrepare createFromParcel(Parcel source) {
            return new LivePrepare(source);
        }

        @Override
        public LivePrepare[] newArray(int size) {
            return new LivePrepare[size];
        }
    };
}
