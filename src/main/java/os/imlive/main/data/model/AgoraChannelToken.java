/*
 * Carries the appid, channel, token and username for one channel, filled either by Gson from JSON
 * or by the two-argument constructor. It is Parcelable, so it can be passed between Android
 * components: writeToParcel and the Parcel constructor move the four strings in one fixed order,
 * and CREATOR rebuilds instances from that stream.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgoraChannelToken implements Parcelable {

    @SerializedName("appid")
    private String appid;

    @SerializedName("channel")
    private String channel;

    @SerializedName("token")
    private String token;

    @SerializedName("username")
    private String username;

    /**
     * Sets only channel and token, so appid and username stay null until a setter is called.
     */
    public AgoraChannelToken(String channel,String token) {
        this.channel = channel;
        this.token = token;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The output includes the token value in full, along with the other three fields.
     */
    @Override
    public String toString() {
        return "AgoraChannelToken{" +
                "appid='" + appid + '\'' +
                ", channel='" + channel + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes appid, channel, token, username in this exact order; the Parcel constructor reads
     * positionally, so changing or inserting a field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appid);
        dest.writeString(this.channel);
        dest.writeString(this.token);
        dest.writeString(this.username);
    }

    /**
     * Reads the strings back in the same order writeToParcel wrote them; a null written as a
     * string comes back as null.
     */
    public AgoraChannelToken(Parcel in) {
        this.appid = in.readString();
        this.channel = in.readString();
        this.token = in.readString();
        this.username = in.readString();
    }

    /**
     * Android uses this static field to recreate instances and arrays when reading a Parcel.
     */
    public static final Parcelable.Creator<AgoraChannelToken> CREATOR = new Parcelable.Creator<AgoraChannelToken>() {
        @Override
        public AgoraChannelToken createFromParcel(Parcel source) {
            return new AgoraChannelToken(source);
        }

        @Override
        public AgoraChannelToken[] newArray(int size) {
            return new AgoraChannelToken[size];
        }
    };
}
