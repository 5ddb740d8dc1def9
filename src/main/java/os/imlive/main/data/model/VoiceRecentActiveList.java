/*
 * Wraps a room's recently active voice-chat users plus a count, parsed by Gson and passed as a
 * Parcelable. The list is parceled by nesting each VoiceUserList through that class's own
 * writeToParcel and CREATOR, so any change to VoiceUserList's parcel layout carries into this one.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description:查询直播间最近活跃连麦人列表(语音房)
 */

public class VoiceRecentActiveList implements Parcelable {
    @SerializedName("activeUserList")
    private List<VoiceUserList> mActiveUserList;
    @SerializedName("count")
    private int count;


    public VoiceRecentActiveList(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // survives the round trip. The count is read after the list, matching the write order.
        mActiveUserList = in.createTypedArrayList(VoiceUserList.CREATOR);
        count = in.readInt();
    }

    public List<VoiceUserList> getActiveUserList() {
        return mActiveUserList;
    }

    public int getCount() {
        return count;
    }

    public void setActiveUserList(List<VoiceUserList> activeUserList) {
        mActiveUserList = activeUserList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mActiveUserList);
        dest.writeInt(count);
    }

    public static final Parcelable.Creator<VoiceRecentActiveList> CREATOR = new Parcelable.Creator<VoiceRecentActiveList>() {
        @Override
        public VoiceRecentActiveList createFromParcel(Parcel source) {
            return new VoiceRecentActiveList(source);
        }

        @Override
        public VoiceRecentActiveList[] newArray(int size) {
            return new VoiceRecentActiveList[size];
        }
    };
}
