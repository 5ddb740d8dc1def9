/*
 * Password-login request body holding country code, phone number and password.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PwdLoginParam {

    /**
     * Written under the key "contryCode", the same key SMSParam uses, so the field name
     * mCountryCode does not decide the JSON.
     */
    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;

    @SerializedName("pwd")
    private String mPwd;

    public PwdLoginParam(String countryCode, String phone, String pwd) {
        mCountryCode = countryCode;
        mPhone = phone;
        mPwd = pwd;
    }
}
