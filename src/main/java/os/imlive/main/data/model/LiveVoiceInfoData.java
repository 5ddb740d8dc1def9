/*
 * Pairs a room (JSON key "fullRoom") with its channel token and a count of knock applications,
 * filled by Gson and movable across components as a Parcelable. The Parcel order is room, token,
 * then the count, and the constructor must read in exactly the order writeToParcel writes.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceInfoData implements Parcelable {

    @SerializedName("fullRoom")
    private Room room;
    @SerializedName("token")
    private AgoraChannelToken token;
    @SerializedName("knockApplyNum")
    private int knockApplyNum;


    /**
     * Mirrors writeToParcel. Both nested parcelables are read with their own class's loader, and a
     * null written for either comes back as null.
     */
    public LiveVoiceInfoData(Parcel in) {
        room = in.readParcelable(Room.class.getClassLoader());
        token = in.readParcelable(AgoraChannelToken.class.getClassLoader());
        // The count comes last; it is 0 when the JSON omits the key.
        knockApplyNum = in.readInt();
    }

    public int getKnockApplyNum() {
        return knockApplyNum;
    }

    public Room getRoom() {
        return room;
    }

    public AgoraChannelToken getToken() {
        return token;
    }

    public void setKnockApplyNum(int knockApplyNum) {
        this.knockApplyNum = knockApplyNum;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setToken(AgoraChannelToken token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LiveVoiceInfoData{" +
                "room=" + room +
                ", token=" + token +
                ", knockApplyNum=" + knockApplyNum +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes room, then token, then knockApplyNum, matching the constructor's reads.
        dest.writeParcelable(room, flags);
        dest.writeParcelable(token, flags);
        dest.writeInt(knockApplyNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveVoiceInfoData> CREATOR = new Creator<LiveVoiceInfoData>() {
        @Override
        public LiveVoiceInfoData createFromParcel(Parcel in) {
            return new LiveVoiceInfoData(in);
        }

        @Override
        public LiveVoiceInfoData[] newArray(int size) {
            return new LiveVoiceInfoData[size];
        }
    };
}
