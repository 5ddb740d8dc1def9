/*
 * Login check body carrying an invite code and a suspicion code, both taken directly from the
 * constructor; a null argument stays null in the body.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：登录请求参数
 */
public class CheckLoginParam {
    /**
     * 邀请码
     */
    @SerializedName("inviteRedpackCode")
    private String mInviteRedpackCode;

    /**
     * 嫌疑码
     */
    @SerializedName("suspicionCode")
    private String suspicionCode;

    public CheckLoginParam(String inviteRedpackCode, String suspicionCode) {
        mInviteRedpackCode = inviteRedpackCode;
        this.suspicionCode = suspicionCode;
    }
}
