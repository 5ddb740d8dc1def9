/*
 * Request body sending two longs, lid and tid, under keys of the same names; the constructor takes
 * lid first.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteParam {

    @SerializedName("lid")
    private long lid;
    @SerializedName("tid")
    private long tid;

    public PKInviteParam(long lid, long tid) {
        this.lid = lid;
        this.tid = tid;
    }
}
