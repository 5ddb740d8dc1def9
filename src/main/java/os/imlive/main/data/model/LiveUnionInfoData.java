/*
 * Holds a union live, its channel token, an online user id and fight flags, decoded by Gson from
 * JSON and passed between Android components as a Parcelable. The Parcel layout is mUnionLive,
 * onlineUid, token, fightType, then the two flags as bytes. That differs from the field
 * declaration order, and both writeToParcel and the Parcel constructor must keep the same
 * sequence.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveUnionInfoData implements Parcelable {

    public static final Creator<LiveUnionInfoData> CREATOR = new Creator<LiveUnionInfoData>() {
        @Override
        public LiveUnionInfoData createFromParcel(Parcel in) {
            return new LiveUnionInfoData(in);
        }

        @Override
        public LiveUnionInfoData[] newArray(int size) {
            return new LiveUnionInfoData[size];
        }
    };
    @SerializedName("live")
    private UnionLive mUnionLive;

    @SerializedName("token")
    private AgoraChannelToken token;

    /**
     * Parcelled as a long in both directions; switching only one side to writeInt or readInt would
     * misalign every field after it.
     */
    @SerializedName("onlineUid")
    private long onlineUid;

    @SerializedName("fightType")
    private int fightType;

    @SerializedName("duringModuleFight")
    private boolean duringModuleFight;
    @SerializedName("duringModuleScuffle")
    private boolean duringModuleScuffle;


    /**
     * getUnionLive and getmUnionLive return the same field, as do the two matching setters, so
     * either name sees changes made through the other.
     */
    public UnionLive getUnionLive() {
        return mUnionLive;
    }

    public UnionLive getmUnionLive() {
        return mUnionLive;
    }

    public void setmUnionLive(UnionLive mUnionLive) {
        this.mUnionLive = mUnionLive;
    }

    public long getOnlineUid() {
        return onlineUid;
    }

    public void setOnlineUid(long onlineUid) {
        this.onlineUid = onlineUid;
    }

    public void setUnionLive(UnionLive mUnionLive) {
        this.mUnionLive = mUnionLive;
    }

    public AgoraChannelToken getToken() {
        return token;
    }

    public void setToken(AgoraChannelToken token) {
        this.token = token;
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

    public int getFightType() {
        return fightType;
    }

    /**
     * Reads onlineUid before token, mirroring writeToParcel rather than the field order above.
     * With no no-argument constructor to call, Gson leaves fields missing from the JSON at their
     * defaults.
     */
    public LiveUnionInfoData(Parcel in) {
        mUnionLive = in.readParcelable(UnionLive.class.getClassLoader());
        onlineUid = in.readLong();
        token = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        fightType = in.readInt();
        duringModuleFight = in.readByte() != 0;
        duringModuleScuffle = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mUnionLive, i);
        parcel.writeLong(onlineUid);
        parcel.writeParcelable(token, i);
        parcel.writeInt(fightType);
        // Each flag becomes one byte, 1 or 0, and the constructor turns any non-zero byte back
        // into true.
        parcel.writeByte((byte) (duringModuleFight ? 1 : 0));
        parcel.writeByte((byte) (duringModuleScuffle ? 1 : 0));
    }

    @Override
    public String toString() {
        return "LiveUnionInfoData{" +
                "mUnionLive=" + mUnionLive +
                ", token=" + token +
                ", onlineUid=" + onlineUid +
                ", fightType=" + fightType +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                '}';
    }
}
