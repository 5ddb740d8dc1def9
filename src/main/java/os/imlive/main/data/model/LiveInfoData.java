/*
 * Carries the stream details Gson reads for a live room: two pull addresses, an Agora channel
 * token object and four flags. As a Parcelable it can travel between Android components;
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * is the hook Android uses to rebuild an instance. toString prints every field, using the token
 * object's own toString, for logging.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveInfoData implements Parcelable {

    @SerializedName("pullUrl")
    private String pullUrl;

    @SerializedName("agoraPullStreamUrl")
    private String agoraPullStreamUrl;

    @SerializedName("agoraChannelToken")
    private AgoraChannelToken agoraChannelToken;

    @SerializedName("pk")
    private boolean pk;

    @SerializedName("cooperate")
    private boolean cooperate;

    @SerializedName("duringModuleFight")
    private boolean duringModuleFight;

    @SerializedName("duringModuleScuffle")
    private boolean duringModuleScuffle;

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public String getAgoraPullStreamUrl() {
        return agoraPullStreamUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public boolean isCooperate() {
        return cooperate;
    }

    public boolean isDuringModuleFight() {
        return duringModuleFight;
    }

    public boolean isDuringModuleScuffle() {
        return duringModuleScuffle;
    }

    public boolean isPk() {
        return pk;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public void setAgoraPullStreamUrl(String agoraPullStreamUrl) {
        this.agoraPullStreamUrl = agoraPullStreamUrl;
    }

    public void setCooperate(boolean cooperate) {
        this.cooperate = cooperate;
    }

    public void setDuringModuleFight(boolean duringModuleFight) {
        this.duringModuleFight = duringModuleFight;
    }

    public void setDuringModuleScuffle(boolean duringModuleScuffle) {
        this.duringModuleScuffle = duringModuleScuffle;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }


    @Override
    public String toString() {
        return "LiveInfoData{" +
                "pullUrl='" + pullUrl + '\'' +
                ", agoraPullStreamUrl='" + agoraPullStreamUrl + '\'' +
                ", pk=" + pk +
                ", cooperate=" + cooperate +
                ", agoraChannelToken=" + agoraChannelToken +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is a contract with the Parcel constructor: two strings, the token, then the
        // flags pk, cooperate, duringModuleFight, duringModuleScuffle; adding or moving a field
        // means changing both in step, or every later read shifts.
        dest.writeString(this.pullUrl);
        dest.writeString(this.agoraPullStreamUrl);
        dest.writeParcelable(this.agoraChannelToken, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.pk ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cooperate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.duringModuleFight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.duringModuleScuffle ? (byte) 1 : (byte) 0);
    }

    public LiveInfoData(Parcel in) {
        this.pullUrl = in.readString();
        this.agoraPullStreamUrl = in.readString();
        // The token's class loader is passed so Android can find the AgoraChannelToken CREATOR
        // when unparceling; a null token written by writeParcelable reads back as null.
        this.agoraChannelToken = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        this.pk = in.readByte() != 0;
        this.cooperate = in.readByte() != 0;
        this.duringModuleFight = in.readByte() != 0;
        this.duringModuleScuffle = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name when it rebuilds a LiveInfoData from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<LiveInfoData> CREATOR = new Parcelable.Creator<LiveInfoData>() {
        @Override
        public LiveInfoData createFromParcel(Parcel source) {
            return new LiveInfoData(source);
        }

        @Override
        public LiveInfoData[] newArray(int size) {
            return new LiveInfoData[size];
        }
    };
}
