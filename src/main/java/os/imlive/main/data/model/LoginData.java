/*
 * Holds the result of a login as Gson parses it: tokens, basic profile fields, the full user,
 * messaging settings, a whitelist flag and an overall state string. The class is Serializable and
 * has no logic beyond accessors.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginData implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class. Changing it makes those instances fail to deserialize.
     */
    private static final long serialVersionUID = -3787398751549811698L;

    /**
     * Several JSON keys differ from the field names ("head" for mAvatar, "name" for mUserName,
     * "messaging" for mIMSettings), so the annotations, not the names, decide the mapping.
     */
    @SerializedName("head")
    private String mAvatar;
    /**
     * Java serialization of this object also needs UserFull and IMSettings to be Serializable
     * whenever these fields are non-null; otherwise it throws NotSerializableException.
     */
    @SerializedName("fullUser")
    private UserFull mFullUser;
    @SerializedName("messaging")
    private IMSettings mIMSettings;
    @SerializedName("registerToken")
    private String mRegisterToken;
    @SerializedName("token")
    private String mToken;
    @SerializedName("name")
    private String mUserName;
    @SerializedName("gender")
    private String gender;//性别
    @SerializedName("operateWhite")
    private boolean operateWhite;//是否是运营白名单
    /**
     * The state is kept as a raw string, and nothing here checks its value.
     */
    @SerializedName("state")
    private String state;//当前用户整体状态

    public String getAvatar() {
        return mAvatar;
    }

    public UserFull getFullUser() {
        return mFullUser;
    }

    public String getGender() {
        return gender;
    }

    public IMSettings getIMSettings() {
        return mIMSettings;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getState() {
        return state;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean isOperateWhite() {
        return operateWhite;
    }

    public void setAvatar(final String avatar) {
        this.mAvatar = avatar;
    }

    public void setFullUser(final UserFull fullUser) {
        this.mFullUser = fullUser;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIMSettings(final IMSettings IMSettings) {
        this.mIMSettings = IMSettings;
    }

    public void setOperateWhite(boolean operateWhite) {
        this.operateWhite = operateWhite;
    }

    public void setRegisterToken(final String registerToken) {
        this.mRegisterToken = registerToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(final String token) {
        this.mToken = token;
    }

    public void setUserName(final String userName) {
        this.mUserName = userName;
    }


}
