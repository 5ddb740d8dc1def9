/*
 * Holds a count and a list of VoiceUserList entries, from the JSON keys "count" and
 * "voiceUserList" or from a Parcel. The count is stored as given and is never derived from the
 * list size. The Parcel constructor and writeToParcel must handle the int and the typed list in
 * the same order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyUser implements Parcelable {
    @SerializedName("count")
    private int mCount;
    @SerializedName("voiceUserList")
    private List<VoiceUserList> mVoiceUserList;

    /**
     * Is the only declared constructor, so other code can build an instance with new only from a
     * Parcel.
     */
    public ApplyUser(Parcel in) {
        mCount = in.readInt();
        // Uses VoiceUserList.CREATOR to rebuild each element, which matches writeTypedList on the
        // writing side.
        mVoiceUserList = in.createTypedArrayList(VoiceUserList.CREATOR);
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return mVoiceUserList;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        this.mVoiceUserList = voiceUserList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the count before the list; the constructor relies on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCount);
        dest.writeTypedList(mVoiceUserList);
    }

    public static final Creator<ApplyUser> CREATOR = new Creator<ApplyUser>() {
        @Override
        public ApplyUser createFromParcel(Parcel in) {
            return new ApplyUser(in);
        }

        @Override
        public ApplyUser[] newArray(int size) {
            return new ApplyUser[size];
        }
    };
}
