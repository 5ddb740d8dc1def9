/*
 * Holds a live session's summary numbers: admin count and limit, new fan count, and start and stop
 * times stored as longs. Gson fills it from JSON, or the Parcel constructor fills it, and
 * writeToParcel and that constructor share a fixed five-value layout.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveDetail implements Parcelable {

    @SerializedName("administerCount")
    private int mAdminCount;

    @SerializedName("administerLimit")
    private int mAdminLimit;

    @SerializedName("newFansCount")
    private long mNewFansCount;

    @SerializedName("startTime")
    private long mStartTime;

    @SerializedName("stopTime")
    private long mStopTime;

    /**
     * This is the only constructor. It reads two ints and then three longs, matching the order
     * writeToParcel writes them, so the parcel must start exactly at data written by that method.
     */
    public LiveDetail(Parcel in) {
        this.mAdminCount = in.readInt();
        this.mAdminLimit = in.readInt();
        this.mNewFansCount = in.readLong();
        this.mStartTime = in.readLong();
        this.mStopTime = in.readLong();
    }

    public int getAdminCount() {
        return mAdminCount;
    }

    public int getAdminLimit() {
        return mAdminLimit;
    }

    public long getNewFansCount() {
        return mNewFansCount;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public void setAdminCount(int mAdminCount) {
        this.mAdminCount = mAdminCount;
    }

    public void setAdminLimit(int mAdminLimit) {
        this.mAdminLimit = mAdminLimit;
    }

    public void setNewFansCount(long mNewFansCount) {
        this.mNewFansCount = mNewFansCount;
    }

    public void setStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setStopTime(long mStopTime) {
        this.mStopTime = mStopTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read at the same position in
        // LiveDetail(Parcel). Otherwise every value after it is read from the wrong place.
        dest.writeInt(this.mAdminCount);
        dest.writeInt(this.mAdminLimit);
        dest.writeLong(this.mNewFansCount);
        dest.writeLong(this.mStartTime);
        dest.writeLong(this.mStopTime);
    }

    /**
     * Android finds this public static field by the name CREATOR and uses it to rebuild LiveDetail
     * objects and arrays of them.
     */
    public static final Creator<LiveDetail> CREATOR = new Creator<LiveDetail>() {
        @Override
        public LiveDetail createFromParcel(Parcel source) {
            return new LiveDetail(source);
        }

        @Override
        public LiveDetail[] newArray(int size) {
            return new LiveDetail[size];
        }
    };

}
