/*
 * WeChat-pay parameters of a charge order, copied into the SDK PayReq.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Serializable lets the whole order travel in a Bundle or Intent extra, and the fixed
 * serialVersionUID of 1 keeps serialized instances readable across builds as long as the fields
 * stay compatible.
 */
public class WeChatPayBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("appid")
    private String appid;

    @SerializedName("partnerid")
    private String partnerid;

    @SerializedName("prepayid")
    private String prepayid;

    @SerializedName("noncestr")
    private String noncestr;

    /**
     * timestamp is kept as the String it arrives as, and no number parsing or conversion happens
     * here.
     */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("sign")
    private String sign;

    /**
     * package is a Java keyword, so the JSON key package is mapped onto packageValue through
     * SerializedName. The field name can change, but the annotation value must stay package or the
     * value is no longer parsed.
     */
    @SerializedName("package")
    private String packageValue;

    public WeChatPayBean() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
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

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }
}
