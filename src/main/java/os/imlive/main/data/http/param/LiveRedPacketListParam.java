/*
 * Request body that names one red packet by "lrpId".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketListParam {
    @SerializedName("lrpId")
    private long lrpId;

    /**
     * The id is sent as given.
     */
    public LiveRedPacketListParam(long lrpId) {
        this.lrpId = lrpId;
    }
}
