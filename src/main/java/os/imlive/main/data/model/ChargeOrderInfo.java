/*
 * Holds the server's reply to a recharge order: a transaction id and signature, plus payload
 * fields for different payment routes. These are wxpayParam, dyPayParam, and a url whose opening
 * mode skipWay selects. Gson fills every field from JSON.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ChargeOrderInfo {

    @SerializedName("wxpayParam")
    private WeChatPayBean wxpayParam;

    @SerializedName("url")
    private String url;

    @SerializedName("sign")
    private String sign;

    @SerializedName("transactionId")
    private String transactionId;

    /**
     * Being an int, skipWay reads 0 when the key is absent, which is outside the listed values 1
     * to 3.
     */
    @SerializedName("skipWay")
    private int skipWay;//充值方式 1 跳转外部浏览器 2 跳转应用内 WebView 3 webView+header

    /**
     * Has a getter but no setter, so only Gson fills it.
     */
    @SerializedName("referer")
    private String refererUrl;//中行支付时我方后台提供厂商的 referer 域名，仅 skipWay 为 3 的时有该字段

    @SerializedName("dyPayParam")
    private DyPayParam dyPayParam;  //抖音支付参数

    public String getRefererUrl() {
        return refererUrl;
    }

    public DyPayParam getDyPayParam() {
        return dyPayParam;
    }

    public String getSign() {
        return sign;
    }

    public int getSkipWay() {
        return skipWay;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public WeChatPayBean getWxpayParam() {
        return wxpayParam;
    }


    public void setDyPayParam(DyPayParam dyPayParam) {
        this.dyPayParam = dyPayParam;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSkipWay(int skipWay) {
        this.skipWay = skipWay;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    public void setWxpayParam(WeChatPayBean wxpayParam) {
        this.wxpayParam = wxpayParam;
    }
}
