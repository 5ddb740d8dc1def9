/*
 * Request body pairing userUuid with lid. It is keyed on userUuid, where the User-prefixed bodies
 * use anchorUuid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceAgreeInviteParam {
    @SerializedName("userUuid")
    private long userUuid;

    @SerializedName("lid")
    private long lid;

    public VoiceAgreeInviteParam(long userUuid, long lid) {
        this.userUuid = userUuid;
        this.lid = lid;
    }
}
