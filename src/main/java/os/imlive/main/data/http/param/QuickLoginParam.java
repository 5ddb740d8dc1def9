/*
 * Login request body holding accessToken, token, inviteRedpackCode and tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 快速登录参数
 */
public class QuickLoginParam{

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("token")
    private String token;

    @SerializedName("inviteRedpackCode")
    private String mInviteRedpackCode;

    @SerializedName("tid")
    public long tid;

    /**
     * accessToken and token are both Strings taken in that order, so swapping the arguments swaps
     * the two JSON values; tid stays public and can be changed afterwards.
     */
    public QuickLoginParam(String accessToken,String token, String mInviteRedpackCode, long tid){
        this.accessToken = accessToken;
        this.token = token;
        this.mInviteRedpackCode = mInviteRedpackCode;
        this.tid = tid;
    }


}
