/*
 * Wraps the single boolean found under the JSON key status and makes it parcelable as one byte.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInviteStatus implements Parcelable {

    @SerializedName("status")
    private boolean mStatus;

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        this.mStatus = status;
    }

    public UserInviteStatus(Parcel in) {
        // Reads the one byte that writeToParcel writes. Any nonzero value becomes true.
        mStatus = in.readByte() != 0;
    }

    public static final Creator<UserInviteStatus> CREATOR = new Creator<UserInviteStatus>() {
        @Override
        public UserInviteStatus createFromParcel(Parcel in) {
            return new UserInviteStatus(in);
        }

        @Override
        public UserInviteStatus[] newArray(int size) {
            return new UserInviteStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; this byte is the whole content of the parcel.
        dest.writeByte((byte) (mStatus ? 1 : 0));
    }
}
