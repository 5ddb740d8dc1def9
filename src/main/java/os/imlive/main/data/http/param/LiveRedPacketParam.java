/*
 * Request body that names a red packet "lrpId" within a live session "lid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketParam {
    @SerializedName("lid")
    private long lid;

    @SerializedName("lrpId")
    private long lrpId;

    /**
     * The live id comes first; both arguments are longs, so a swap is not caught at compile time.
     */
    public LiveRedPacketParam(long lid, long lrpId) {
        this.lid = lid;
        this.lrpId = lrpId;
    }
}
