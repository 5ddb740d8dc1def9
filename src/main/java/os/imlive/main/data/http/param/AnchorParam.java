/*
 * Request body that sends a single tid, set once by the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorParam {
    @SerializedName("tid")
    private long mTid;

    public AnchorParam(long tid) {
        mTid = tid;
    }
}
