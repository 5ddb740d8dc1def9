/*
 * Request body that carries one live id under the key "liveUuid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class HelpBlindBoxParam {
    @SerializedName("liveUuid")
    private long liveUuid;

    /**
     * The value is sent unchanged.
     */
    public HelpBlindBoxParam(long liveUuid) {
        this.liveUuid = liveUuid;
    }
}
