/*
 * Request body holding one accountType string, sent under the same key and set only in the
 * constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WithdrawInfoParam {
    @SerializedName("accountType")
    private String accountType; //提现平台

    public WithdrawInfoParam(String accountType) {
        this.accountType = accountType;
    }
}
