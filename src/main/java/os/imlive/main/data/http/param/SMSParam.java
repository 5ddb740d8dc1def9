/*
 * Request body for an SMS code, holding country code, phone number and an authenticate string.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码参数
 */
public class SMSParam {

    /**
     * Written as "contryCode", the same key PwdLoginParam sends.
     */
    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;
    /**
     * The Java name mAuthenticate is written under "authenticate"; the constructor stores the
     * string as passed.
     */
    @SerializedName("authenticate")
    private String mAuthenticate;

    public SMSParam(String mCountryCode, String phone, String mAuthenticate) {
        this.mCountryCode = mCountryCode;
        this.mPhone = phone;
        this.mAuthenticate = mAuthenticate;
    }

}
