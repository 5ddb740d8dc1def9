/*
 * Request body that names a target user "tid" within a live session "lid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class KickParam {
    @SerializedName("tid")
    private long mTid;
    @SerializedName("lid")
    private long mLiveId;

    /**
     * The constructor takes the live id first and then the target id, the reverse of the field
     * order. Both are longs, so a swap still compiles.
     */
    public KickParam(long mLiveId, long mTid) {
        this.mLiveId = mLiveId;
        this.mTid = mTid;
    }
}
