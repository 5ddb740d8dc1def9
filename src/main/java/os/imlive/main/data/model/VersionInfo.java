/*
 * Describes an update-check result: a download URL, whether an update exists and whether it is
 * forced, tip text, a version string, an event URL and a fileUniq value. Gson fills it through the
 * SerializedName keys. It moves between components as a Parcelable, and writeToParcel and the
 * Parcel constructor must list the seven fields in the same order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 版本信息
 */

public class VersionInfo implements Parcelable {

    @SerializedName("downloadUrl")
    private String mDownloadUrl;
    @SerializedName("force")
    private boolean mForce;
    @SerializedName("update")
    private boolean mUpdate;
    @SerializedName("updateTips")
    private String mUpdateTips;
    @SerializedName("eventRecommendUrl")
    private String eventRecommendUrl;
    @SerializedName("version")
    private String version;
    @SerializedName("fileUniq")
    private String fileUniq;


    /**
     * Creates an empty instance in which every string stays null and both flags stay false until
     * set.
     */
    public VersionInfo() {
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getEventRecommendUrl() {
        return eventRecommendUrl;
    }

    public String getFileUniq() {
        return fileUniq;
    }

    public String getUpdateTips() {
        return mUpdateTips;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce() {
        return mForce;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setEventRecommendUrl(String eventRecommendUrl) {
        this.eventRecommendUrl = eventRecommendUrl;
    }

    public void setFileUniq(String fileUniq) {
        this.fileUniq = fileUniq;
    }

    public void setForce(boolean force) {
        mForce = force;
    }

    public void setUpdate(boolean update) {
        mUpdate = update;
    }

    public void setUpdateTips(String updateTips) {
        mUpdateTips = updateTips;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven fields in declaration order, with the two flags as single bytes of 1 or
        // 0. The flags argument is unused. A null string is written so that readString later
        // returns null.
        dest.writeString(this.mDownloadUrl);
        dest.writeByte(this.mForce ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUpdateTips);
        dest.writeString(this.eventRecommendUrl);
        dest.writeString(this.version);
        dest.writeString(this.fileUniq);
    }

    public VersionInfo(Parcel in) {
        // Reads in the same order writeToParcel used, turning each flag byte into true when it is
        // non-zero. Reordering only one side would make every later read take another field's
        // bytes.
        this.mDownloadUrl = in.readString();
        this.mForce = in.readByte() != 0;
        this.mUpdate = in.readByte() != 0;
        this.mUpdateTips = in.readString();
        this.eventRecommendUrl = in.readString();
        this.version = in.readString();
        this.fileUniq = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling. newArray returns an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
