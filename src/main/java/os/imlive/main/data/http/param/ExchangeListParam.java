/*
 * Body that sends one accountType string, set by the constructor, to fetch an exchange ratio
 * table.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：获取货币兑换比例表
 */
public class ExchangeListParam {

    @SerializedName("accountType")
    private String accountType;

    public ExchangeListParam(String accountType) {
        this.accountType = accountType;
    }
}
