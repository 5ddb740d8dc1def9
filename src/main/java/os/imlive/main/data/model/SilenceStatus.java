/*
 * Wraps a single silence flag read from the JSON key "status", which is parcelled as one byte.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SilenceStatus implements Parcelable {

    @SerializedName("status")
    private boolean mStatus;

    public SilenceStatus(Parcel in) {
        // Any nonzero byte reads as true. This matches writeToParcel, which writes 1 for true and
        // 0 for false, so the flag round-trips unchanged.
        mStatus = in.readByte() != 0;
    }

    public static final Creator<SilenceStatus> CREATOR = new Creator<SilenceStatus>() {
        @Override
        public SilenceStatus createFromParcel(Parcel in) {
            return new SilenceStatus(in);
        }

        @Override
        public SilenceStatus[] newArray(int size) {
            return new SilenceStatus[size];
        }
    };

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mStatus ? 1 : 0));
    }
}
