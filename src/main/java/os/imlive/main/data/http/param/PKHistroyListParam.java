/*
 * Paging request body whose offset and limit travel with blackLiveUid and lid; all four are
 * primitives, so each one always has a value in the JSON, 0 included.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKHistroyListParam {

    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("blackLiveUid")
    private long blackLiveUid;
    @SerializedName("lid")
    private long lid;

    public PKHistroyListParam(int offset, int limit, long blackLiveUid, long lid) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
    }
}
