/*
 * Carries a single boolean status, read by Gson from the JSON key "status", and passes it between
 * Android components as a Parcelable holding one byte.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 不接通话的状态
 */
public class UserCloseCallStatus implements Parcelable {

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        this.mStatus = status;
    }

    @SerializedName("status")
    private boolean mStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is written as 1 and false as 0. The constructor reads any non-zero byte as true.
        dest.writeByte((byte) (mStatus ? 1 : 0));
    }

    /**
     * This is the only constructor. It restores mStatus from the byte written by writeToParcel.
     */
    public UserCloseCallStatus(Parcel in) {
        mStatus = in.readByte() != 0;
    }

    public static final Creator<UserCloseCallStatus> CREATOR = new Creator<UserCloseCallStatus>() {
        @Override
        public UserCloseCallStatus createFromParcel(Parcel in) {
            return new UserCloseCallStatus(in);
        }

        @Override
        public UserCloseCallStatus[] newArray(int size) {
            return new UserCloseCallStatus[size];
        }
    };
}
