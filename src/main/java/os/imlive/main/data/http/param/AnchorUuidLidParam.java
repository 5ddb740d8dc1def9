/*
 * Request body pairing anchorUuid with lid; both are fixed at construction and have no getters or
 * setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorUuidLidParam {
    @SerializedName("anchorUuid")
    private long anchorUuid;
    @SerializedName("lid")
    private long lid;

    public AnchorUuidLidParam(long anchorUuid, long lid) {
        this.anchorUuid = anchorUuid;
        this.lid = lid;
    }
}
