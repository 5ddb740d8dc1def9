/*
 * Request body for a guard purchase: anchor id, user id, a guard code and a sale id, each under
 * its own JSON key.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuardParam {

    @SerializedName("anchorUuid")
    private long mTid;

    @SerializedName("guardCode")
    private int guardCode;

    @SerializedName("saleId")
    private int saleId;

    @SerializedName("userUuid")
    private long userUid;

    /**
     * The argument order is anchor id, user id, guardCode, saleId, which differs from the field
     * order. The two long ids can be swapped without a compile error.
     */
    public GuardParam(long mTid, long uid, int guardCode, int saleId) {
        this.mTid = mTid;
        this.userUid = uid;
        this.guardCode = guardCode;
        this.saleId = saleId;
    }
}
