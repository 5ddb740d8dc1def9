/*
 * Same shape as PKIdParam: a single long pkId serialized under "pkId".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteInfoParam {

    @SerializedName("pkId")
    private long pkId;

    public PKInviteInfoParam(long pkId) {
        this.pkId = pkId;
    }
}
