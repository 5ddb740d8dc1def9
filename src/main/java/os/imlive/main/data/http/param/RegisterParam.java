/*
 * Registration request body holding avatar, gender, birthday, name, register token and two invite
 * codes, all set in one constructor call. It also implements Serializable, so an instance can be
 * written with Java serialization besides being turned into JSON by Gson.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 注册参数
 */
public class RegisterParam implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = 7302818407818455412L;
    /**
     * Not a constructor argument; it stays null until setChannelInviteCode is called.
     */
    @SerializedName(value = "channelInviteCode")
    private String channelInviteCode;
    @SerializedName(value = "head")
    private String mAvatar;

    @SerializedName(value = "gender")
    private Enum mGender;

    @SerializedName(value = "birthday")
    private long mBirthday;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "registerToken")
    private String mRegisterToken;

    @SerializedName(value = "inviteCode")
    private String inviteCode;

    @SerializedName(value = "inviteRedpackCode")
    private String inviteRedpackCode;


    public RegisterParam(String avatar, Enum gender, long birthday, String name,
                         String registerToken, String inviteCode,String inviteRedpackCode) {
        mAvatar = avatar;
        mGender = gender;
        mBirthday = birthday;
        this.name = name;
        mRegisterToken = registerToken;
        this.inviteCode = inviteCode;
        this.inviteRedpackCode = inviteRedpackCode;
    }

    public String getChannelInviteCode() {
        return channelInviteCode;
    }

    public void setChannelInviteCode(String channelInviteCode) {
        this.channelInviteCode = channelInviteCode;
    }
}
