/*
 * Request body of four strings: country code, phone, SMS code and password. The country code goes
 * out under the key contryCode exactly as the annotation spells it.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SetPwdParam {
    @SerializedName("contryCode")
    private String mCountryCode;
    @SerializedName("phoneNumber")
    private String mPhone;
    @SerializedName("smsCode")
    private String mSMSCode;
    @SerializedName("pwd")
    private String mPwd;

    public SetPwdParam(String countryCode, String phone, String smsCode, String pwd) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = smsCode;
        mPwd = pwd;
    }
}
