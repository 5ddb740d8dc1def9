/*
 * Body for checking an SMS code against a phone number, sending contryCode, phoneNumber and
 * smsCode exactly as passed to the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckSMSParam {
    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;

    @SerializedName("smsCode")
    private String mSMSCode;

    public CheckSMSParam(String countryCode, String phone, String SMSCode) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = SMSCode;
    }
}
