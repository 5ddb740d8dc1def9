/*
 * Request body with userUuid and lid, and two constructors that differ only in whether lid is
 * given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCallAnchorParam {
    @SerializedName("userUuid")
    private long mUserUuid;
    @SerializedName("lid")
    private long mLid;

    /**
     * The one-argument form leaves mLid at 0, and Gson still sends lid as 0.
     */
    public VoiceCallAnchorParam(long userUuid) {
        mUserUuid = userUuid;
    }

    public VoiceCallAnchorParam(long userUuid, long lid) {
        mUserUuid = userUuid;
        mLid = lid;
    }
}
