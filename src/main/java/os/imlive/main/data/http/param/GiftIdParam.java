/*
 * Request body that names one gift by "gid" together with a target id sent as "tid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftIdParam {
    @SerializedName("gid")
    private long gid;
    @SerializedName("tid")
    private long tid;

    /**
     * Both arguments are longs, so swapping gid and tid compiles without error.
     */
    public GiftIdParam(long gid, long tid) {
        this.gid = gid;
        this.tid = tid;
    }
}
