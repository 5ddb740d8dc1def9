/*
 * Holds the token parsed from the JSON key registerToken.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class RegisterToken {

    @SerializedName("registerToken")
    private String mRegisterToken;

    /**
     * Being static, it is shared process-wide, and Gson skips it.
     */
    public static String sToken;

    public String getRegisterToken() {
        return mRegisterToken;
    }
}
