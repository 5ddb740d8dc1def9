/*
 * Holds one snapshot of a voice waiting queue, built from JSON by Gson and passed between Android
 * components as a Parcelable. Gson fills the fields through their SerializedName keys.
 * writeToParcel and the Parcel constructor flatten and rebuild the same four fields in one fixed
 * order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceWaitUser implements Parcelable {
    @SerializedName("priority")
    private int mPrivilege;//该人员是否有特权
    @SerializedName("count")
    private int mCount;
    @SerializedName("curRank") // 该用户排名
    private int mCurRank;
    //排序人员列表
    @SerializedName("voiceUserList")
    private List<VoiceUserList> mVoiceUserList;

    /**
     * Reads count, curRank, priority, then the typed list, in exactly the order writeToParcel
     * writes them; reordering either side shifts every value into the wrong field.
     */
    public VoiceWaitUser(Parcel in) {
        mCount = in.readInt();
        mCurRank = in.readInt();
        mPrivilege = in.readInt();
        // createTypedArrayList rebuilds each element with VoiceUserList.CREATOR, so VoiceUserList
        // must itself be Parcelable.
        mVoiceUserList = in.createTypedArrayList(VoiceUserList.CREATOR);
    }

    public static final Creator<VoiceWaitUser> CREATOR = new Creator<VoiceWaitUser>() {
        @Override
        public VoiceWaitUser createFromParcel(Parcel in) {
            return new VoiceWaitUser(in);
        }

        @Override
        public VoiceWaitUser[] newArray(int size) {
            return new VoiceWaitUser[size];
        }
    };

    public int getCount() {
        return mCount;
    }

    public int getCurRank() {
        return mCurRank;
    }

    public int getPrivilege() {
        return mPrivilege;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return mVoiceUserList;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public void setCurRank(int mCurRank) {
        this.mCurRank = mCurRank;
    }

    public void setPrivilege(int mPrivilege) {
        this.mPrivilege = mPrivilege;
    }

    public void setVoiceUserList(List<VoiceUserList> mVoiceUserList) {
        this.mVoiceUserList = mVoiceUserList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCount);
        dest.writeInt(mCurRank);
        dest.writeInt(mPrivilege);
        // A null list is written as a marker that createTypedArrayList turns back into null, so a
        // missing list stays null after the round trip.
        dest.writeTypedList(mVoiceUserList);
    }
}
