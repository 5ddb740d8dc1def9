/*
 * Result of a third-party (QQ) sign-in: access token, open id and the expiry as an epoch-
 * millisecond string.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class AuthInfo {

    @SerializedName("access_token")
    private String token;

    @SerializedName("openid")
    private String openid;

    @SerializedName("expires_in")
    private String expires_in;

    public AuthInfo() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
