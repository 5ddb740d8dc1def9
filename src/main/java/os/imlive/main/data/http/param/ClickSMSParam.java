/*
 * Body that sends contryCode, token and accessToken; the constructor assigns them in parameter
 * order with no checks.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClickSMSParam {

    @SerializedName("contryCode")
    private String mCountryCode;

    @SerializedName("token")
    private String token;

    @SerializedName("accessToken")
    private String accessToken;

    public ClickSMSParam(String mCountryCode, String token, String accessToken) {
        this.mCountryCode = mCountryCode;
        this.token = token;
        this.accessToken = accessToken;
    }
}
