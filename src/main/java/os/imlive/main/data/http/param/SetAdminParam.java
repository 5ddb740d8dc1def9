/*
 * Request body with a live id, a tid and a boolean onoff. The field mLiveId is written under the
 * JSON key lid, so renaming the field does not change the wire format.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SetAdminParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("tid")
    private long mTid;
    @SerializedName("onoff")
    private boolean mOnoff;

    public SetAdminParam(long lid, long tid, boolean onoff) {
        mLiveId = lid;
        mTid = tid;
        mOnoff = onoff;
    }
}
