/*
 * Paged request body. offset and limit are ints sent exactly as given, and accountType is the same
 * string that WithdrawInfoParam carries.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WithdrawRecordParam {
    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("accountType")
    private String accountType; //提现平台

    public WithdrawRecordParam(int offset, int limit, String accountType) {
        mOffset = offset;
        mLimit = limit;
        this.accountType = accountType;
    }
}
