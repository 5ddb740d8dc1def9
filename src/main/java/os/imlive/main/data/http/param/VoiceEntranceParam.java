/*
 * Request body pairing anchorUuid with lid. Both are set once in the constructor and sent under
 * those keys.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceEntranceParam {

    @SerializedName("anchorUuid")
    private long mAnchorUuid;

    @SerializedName("lid")
    private long mLid;

    public VoiceEntranceParam(long anchorUuid, long lid) {
        mAnchorUuid = anchorUuid;
        mLid = lid;
    }
}
