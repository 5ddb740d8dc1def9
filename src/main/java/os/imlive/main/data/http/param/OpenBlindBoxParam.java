/*
 * Request body carrying two longs, joinId and liveUuid, each sent under the key of the same name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class OpenBlindBoxParam {

    @SerializedName("joinId")
    private long joinId;
    @SerializedName("liveUuid")
    private long liveUuid;

    public OpenBlindBoxParam(long joinId, long liveUuid) {
        this.joinId = joinId;
        this.liveUuid = liveUuid;
    }

}
