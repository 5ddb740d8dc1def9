/*
 * Body for checking whether a phone number is registered. The country code goes under the key
 * contryCode and the number under phoneNumber.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：手机号注册检测请求参数
 */
public class CheckRegisterParam {
    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("phoneNumber")
    private String mPhone;

    public CheckRegisterParam(String countryCode, String phone) {
        mCountryCode = countryCode;
        mPhone = phone;
    }
}
