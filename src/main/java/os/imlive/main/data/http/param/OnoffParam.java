/*
 * Request body pairing a boolean "onoff" switch with an id sent as "tid", though the Java field is
 * mUid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class OnoffParam {
    @SerializedName("onoff")
    private boolean mOnoff;

    @SerializedName("tid")
    private long mUid;

    public OnoffParam(boolean onoff, long uid) {
        mOnoff = onoff;
        mUid = uid;
    }
}
