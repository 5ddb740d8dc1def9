/*
 * Holds an audience count and three lists of LiveAudienceUser from JSON: admins, general audience
 * and one named vipList. audienceCount is stored as given and is not computed from the list sizes,
 * so it can differ from them. For the Parcel round trip, the three lists go first and the count
 * goes last. This differs from the field declaration order, so the constructor and writeToParcel
 * must be kept in step with each other rather than with the field layout.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudiencesInfo implements Parcelable {

    @SerializedName("audienceCount")
    private int audienceCount;
    @SerializedName("adminList")
    private List<LiveAudienceUser> adminList;
    @SerializedName("audienceList")
    private List<LiveAudienceUser> audienceList;
    @SerializedName("vipList")
    private List<LiveAudienceUser> vipList;

    /**
     * Reads adminList, audienceList, vipList, then audienceCount, mirroring writeToParcel; each
     * list is rebuilt through LiveAudienceUser.CREATOR.
     */
    public AudiencesInfo(Parcel in) {
        adminList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
        audienceList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
        vipList = in.createTypedArrayList(LiveAudienceUser.CREATOR);
        audienceCount = in.readInt();
    }

    public List<LiveAudienceUser> getAdminList() {
        return adminList;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public List<LiveAudienceUser> getAudienceList() {
        return audienceList;
    }

    public List<LiveAudienceUser> getVipList() {
        return vipList;
    }

    public void setAdminList(List<LiveAudienceUser> adminList) {
        this.adminList = adminList;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setAudienceList(List<LiveAudienceUser> audienceList) {
        this.audienceList = audienceList;
    }

    public void setVipList(List<LiveAudienceUser> vipList) {
        this.vipList = vipList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the list-first, count-last order that the Parcel constructor expects; swapping any two
     * writes would misread every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(adminList);
        dest.writeTypedList(audienceList);
        dest.writeTypedList(vipList);
        dest.writeInt(audienceCount);
    }

    /**
     * Prints each whole list through its elements' toString, so the output grows with the number
     * of audience entries.
     */
    @Override
    public String toString() {
        return "AudiencesInfo{" +
                "adminList=" + adminList +
                ", audienceList=" + audienceList +
                ", vipList=" + vipList +
                ", audienceCount=" + audienceCount +
                '}';
    }

    /**
     * Android uses this static field to recreate instances and arrays from a Parcel.
     */
    public static final Creator<AudiencesInfo> CREATOR = new Creator<AudiencesInfo>() {
        @Override
        public AudiencesInfo createFromParcel(Parcel in) {
            return new AudiencesInfo(in);
        }

        @Override
        public AudiencesInfo[] newArray(int size) {
            return new AudiencesInfo[size];
        }
    };
}
