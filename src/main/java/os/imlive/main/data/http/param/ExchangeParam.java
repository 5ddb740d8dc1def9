/*
 * Exchange request body that sends one catalogCode string, fixed by the constructor and not
 * readable afterwards.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：货币兑换请求参数
 */
public class ExchangeParam {

    @SerializedName("catalogCode")
    private String catalogCode;

    public ExchangeParam(String catalogCode) {
        this.catalogCode = catalogCode;
    }
}
