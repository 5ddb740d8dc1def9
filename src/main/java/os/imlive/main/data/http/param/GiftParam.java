/*
 * Request body that carries a single target id under the key "tid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftParam {
    @SerializedName("tid")
    private long mTid;

    /**
     * The id is stored unchanged; no validation is done here.
     */
    public GiftParam(long mTid) {
        this.mTid = mTid;
    }
}
