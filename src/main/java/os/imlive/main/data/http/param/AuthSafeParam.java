/*
 * Request body of the account-safety check: the type names which check the caller wants
 * (the account-safety page and the real-name page ask with different types).
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AuthSafeParam {

    @SerializedName("type")
    private int type;

    public AuthSafeParam(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
