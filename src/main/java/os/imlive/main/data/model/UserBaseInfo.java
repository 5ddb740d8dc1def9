/*
 * Wraps the UserBase that Gson reads from the JSON key "user".
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class UserBaseInfo {

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    @SerializedName("user")
    private UserBase userBase;
}
