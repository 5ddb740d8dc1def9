/*
 * Entry body for a live room, sending lid with an optional type and withUuid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：进入直播间参数
 */
public class EntryLiveParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("type")
    String type;
    @SerializedName("withUuid")
    long withUuid;

    /**
     * With only liveId, type stays null and withUuid stays 0.
     */
    public EntryLiveParam(long liveId) {
        mLiveId = liveId;
    }
    public EntryLiveParam(long liveId, String type, long withUuid) {
        mLiveId = liveId;
        this.type = type;
        this.withUuid = withUuid;
    }
}
