/*
 * Bundles the push address, the Agora push address and a LiveEntryData, set through the
 * constructor or setters and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor keep one shared field order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveOnData implements Parcelable {

    /**
     * The Agora address is the first argument and the plain push address the second; both are
     * String, so swapping them at a call site compiles and goes unnoticed.
     */
    public LiveOnData(String agoraPublishStreamUrl, String pushStreamUrl, LiveEntryData entryData) {
        mPushStreamUrl = pushStreamUrl;
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
        mEntryData = entryData;

    }

    //推流地址
    private String mPushStreamUrl;

    public String getAgoraPublishStreamUrl() {
        return agoraPublishStreamUrl;
    }

    public void setAgoraPublishStreamUrl(String agoraPublishStreamUrl) {
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
    }

    private String agoraPublishStreamUrl;

    public LiveEntryData getEntryData() {
        return mEntryData;
    }

    private LiveEntryData mEntryData;

    public String getPushStreamUrl() {
        return mPushStreamUrl;
    }

    public void setEntryData(LiveEntryData mEntryData) {
        this.mEntryData = mEntryData;
    }

    public void setPushStreamUrl(String mPushStreamUrl) {
        this.mPushStreamUrl = mPushStreamUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as push address, Agora address, then entry data; the Parcel constructor reads in
        // this same order, and LiveEntryData must itself be Parcelable for this call.
        dest.writeString(this.mPushStreamUrl);
        dest.writeString(this.agoraPublishStreamUrl);
        dest.writeParcelable(this.mEntryData, flags);
    }

    public LiveOnData(Parcel in) {
        this.mPushStreamUrl = in.readString();
        this.agoraPublishStreamUrl = in.readString();
        this.mEntryData = in.readParcelable(LiveEntryData.class.getClassLoader());
    }

    public static final Parcelable.Creator<LiveOnData> CREATOR = new Parcelable.Creator<LiveOnData>() {
        @Override
        public LiveOnData createFromParcel(Parcel source) {
            return new LiveOnData(source);
        }

        @Override
        public LiveOnData[] newArray(int size) {
            return new LiveOnData[size];
        }
    };
}
