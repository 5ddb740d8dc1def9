/*
 * Body for entering a ticket live room: lid plus a password string sent under the key passphase,
 * spelled as shown.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：进入门票直播间参数
 */
public class EntryTicketLiveParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("passphase")
    private String mPwd;

    public EntryTicketLiveParam(long liveId, String pwd) {
        mLiveId = liveId;
        mPwd = pwd;
    }
}
