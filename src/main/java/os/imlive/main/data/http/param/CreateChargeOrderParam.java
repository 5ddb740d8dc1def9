/*
 * Charge order body keyed by a catalogCode string. Only the two-argument constructor stores
 * anchorUid; otherwise it is 0.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：创建订单请求参数
 */
public class CreateChargeOrderParam {

    @SerializedName("catalogCode")
    private String catalogCode;
    @SerializedName("anchorUid")
    private long anchorUid;

    public CreateChargeOrderParam(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public CreateChargeOrderParam(String catalogCode, long anchorUid) {
        this.catalogCode = catalogCode;
        this.anchorUid = anchorUid;
    }
    /**
     * Only catalogCode has a getter and setter, so anchorUid cannot change after construction.
     */
    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }
}
