/*
 * Request body pairing userUuid with lid. The Java field names differ in prefix, but the JSON keys
 * are plain userUuid and lid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceInviteParam {
    @SerializedName("userUuid")
    private long userUuid;

    @SerializedName("lid")
    private long mLid;

    public VoiceInviteParam(long userUuid,long lid) {
        this.userUuid = userUuid;
        this.mLid = lid;
    }
}
