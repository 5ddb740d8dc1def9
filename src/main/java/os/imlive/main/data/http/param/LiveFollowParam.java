/*
 * Request body for a follow toggle: a target id as "tid", a live id as "lid" and an on/off flag as
 * "onoff".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveFollowParam {
    @SerializedName("tid")
    private long mUid;
    @SerializedName("lid")
    private long mLid;
    @SerializedName("onoff")
    private boolean mOnoff;

    /**
     * Argument order is flag, user id, live id. The two longs can be swapped without a compile
     * error.
     */
    public LiveFollowParam(boolean onoff, long uid, long lid) {
        this.mOnoff = onoff;
        this.mUid = uid;
        this.mLid = lid;
    }
}
