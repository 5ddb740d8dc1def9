/*
 * Paged request body scoped to a live session, with an extra user id sent as "blackLiveUid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LivePageParam {
    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("blackLiveUid")
    private long mBlackLiveUid;

    /**
     * The arguments are two longs followed by two ints: blackLiveUid, liveId, offset, limit.
     * Swapping within either pair still compiles, so call sites must follow this order.
     */
    public LivePageParam(long blackLiveUid, long liveId, int offset, int limit) {
        this.mBlackLiveUid = blackLiveUid;
        this.mLiveId = liveId;
        this.mOffset = offset;
        this.mLimit = limit;
    }


}
