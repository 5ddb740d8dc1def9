/*
 * The real-name record the server holds for the user, masked: the identity number and the name
 * with "*" in place of hidden characters. The check dialog asks the user to fill the hidden parts.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class AuthUserInfo {

    @SerializedName("identity")
    private String identity;

    @SerializedName("userName")
    private String userName;

    public AuthUserInfo() {
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
