/*
 * Request body with a code, an invite red-packet code and a tid. Only tid is public, so it can
 * still be changed after construction, while the other two are fixed.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WxLoginParam {
    @SerializedName("code")
    private String code;
    @SerializedName("inviteRedpackCode")
    private String mInviteRedpackCode;//邀请码

    @SerializedName("tid")
    public long tid;

    public WxLoginParam(String code,String mInviteRedpackCode, long tid) {
        this.code = code;
        this.mInviteRedpackCode = mInviteRedpackCode;
        this.tid = tid;
    }
}
