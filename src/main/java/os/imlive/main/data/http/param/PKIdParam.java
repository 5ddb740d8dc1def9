/*
 * Request body carrying one long pkId, sent under the key "pkId".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKIdParam {

    @SerializedName("pkId")
    private long pkId;

    public PKIdParam(long pkId) {
        this.pkId = pkId;
    }
}
