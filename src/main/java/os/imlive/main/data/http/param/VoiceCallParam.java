/*
 * Request body with anchorUuid and lid, and two constructors that differ only in whether lid is
 * given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCallParam {
    @SerializedName("anchorUuid")
    private long mAnchorUuid;

    @SerializedName("lid")
    private long mLid;

    /**
     * When lid is omitted, mLid stays 0 and is sent as 0.
     */
    public VoiceCallParam(long anchorUuid) {
        mAnchorUuid = anchorUuid;
    }

    public VoiceCallParam(long anchorUuid, long lid) {
        mAnchorUuid = anchorUuid;
        mLid = lid;
    }
}
