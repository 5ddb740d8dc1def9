/*
 * Request body that names a user "tid" within a live session "lid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfoParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("tid")
    private long mUid;

    /**
     * The live id comes first and the user id second. Both are longs, so swapping them still
     * compiles.
     */
    public LiveUserInfoParam(long liveId, long uid) {
        this.mLiveId = liveId;
        this.mUid = uid;
    }
}
