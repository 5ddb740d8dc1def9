/*
 * Douyin-pay parameters of a charge order, handed to the DyPay SDK: app and merchant ids, prepay
 * id, nonce, timestamp and signature.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String filled by Gson, so the values reach the DyPay SDK in the exact text form
 * the server sent.
 */
public class DyPayParam {

    @SerializedName("appId")
    private String appId;

    @SerializedName("mchId")
    private String mchId;

    @SerializedName("prepayId")
    private String prepayId;

    @SerializedName("nonceStr")
    private String nonceStr;

    /**
     * Kept as a String, not a number, so leading zeros or the digit count are never changed by
     * parsing.
     */
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * The signature comes with the other fields from the server. Keep all the values exactly as
     * received when they are handed on.
     */
    @SerializedName("sign")
    private String sign;

    /**
     * Needed by Gson, which creates the object and then sets fields by their serialized names.
     */
    public DyPayParam() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
