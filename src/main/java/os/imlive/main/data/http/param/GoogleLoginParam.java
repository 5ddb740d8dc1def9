/*
 * Login request body that sends a single token string under the key "idToken".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GoogleLoginParam {

    @SerializedName("idToken")
    private String mToken;

    /**
     * The token is stored as given. A null token is written or left out according to the Gson
     * configuration.
     */
    public GoogleLoginParam(String token) {
        this.mToken = token;
    }
}
