/*
 * Request body holding a single long, sent under the key tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserParam {
    @SerializedName("tid")
    private long mTid;

    public UserParam(long tid) {
        mTid = tid;
    }
}
