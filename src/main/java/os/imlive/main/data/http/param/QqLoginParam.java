/*
 * Login request body carrying access_token, inviteRedpackCode and tid. The tid field is public and
 * can be changed after construction, while the other two stay as the constructor set them.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class QqLoginParam{
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("inviteRedpackCode")
    private String mInviteRedpackCode;

    @SerializedName("tid")
    public long tid;

    public QqLoginParam(String accessToken,String mInviteRedpackCode,long tid){
        this.accessToken = accessToken;
        this.mInviteRedpackCode = mInviteRedpackCode;
        this.tid = tid;
    }
}
