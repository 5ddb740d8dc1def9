/*
 * Charge order body for a custom price and a charge way. anchorUid is optional and stays 0 when
 * the two-argument constructor is used.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：创建订单请求参数
 */
public class CreateChargeOrderCustomParam {

    @SerializedName("customizePrice")
    private int customizePrice;
    @SerializedName("chargeWay")
    private String chargeWay;
    @SerializedName("anchorUid")
    private long anchorUid;

    /**
     * The catalogCode argument is stored as customizePrice and sent under that key.
     */
    public CreateChargeOrderCustomParam(int catalogCode, String chargeWay) {
        this.customizePrice = catalogCode;
        this.chargeWay = chargeWay;
    }

    public CreateChargeOrderCustomParam(int catalogCode, String chargeWay, long anchorUid) {
        this.customizePrice = catalogCode;
        this.chargeWay = chargeWay;
        this.anchorUid = anchorUid;
    }
    /**
     * getCatalogCode and setCatalogCode read and write customizePrice; there is no separate
     * catalog code field.
     */
    public int getCatalogCode() {
        return customizePrice;
    }

    public void setCatalogCode(int catalogCode) {
        this.customizePrice = catalogCode;
    }
}
