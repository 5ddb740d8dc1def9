/*
 * Body for entering a live room by blackLiveUid, optionally with a type and withUuid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：进入直播间参数
 */
public class EntryBlackLiveParam {
    @SerializedName("blackLiveUid")
    private long mBlackLiveUid;
    @SerializedName("type")
    String type;
    @SerializedName("withUuid")
    long withUuid;

    /**
     * This constructor leaves type null and withUuid 0; use the three-argument form to send both.
     */
    public EntryBlackLiveParam(long blackLiveUid) {
        mBlackLiveUid = blackLiveUid;
    }
    public EntryBlackLiveParam(long blackLiveUid, String type, long withUuid) {
        this.mBlackLiveUid = blackLiveUid;
        this.type = type;
        this.withUuid = withUuid;
    }
}
