/*
 * Holds black, fan and follow counts, mapped from the JSON keys blackCount, fansCount and
 * followCount into m-prefixed fields.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class RelationCount {
    @SerializedName("blackCount")
    private long mBlackCount;
    @SerializedName("fansCount")
    private long mFansCount;
    @SerializedName("followCount")
    private long mFollowCount;

    /**
     * Counts are longs with no bounds check, and a missing key or never-set value reads as 0.
     */
    public long getBlackCount() {
        return mBlackCount;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public void setBlackCount(long blackCount) {
        mBlackCount = blackCount;
    }

    public void setFansCount(long fansCount) {
        mFansCount = fansCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }
}
