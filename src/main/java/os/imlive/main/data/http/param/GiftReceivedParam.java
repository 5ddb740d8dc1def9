package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Paged request body for received gifts: a target id plus limit and offset.
 */
public class GiftReceivedParam {
    @SerializedName("tid")
    private long mTid;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("offset")
    private int mOffset;

    /**
     * Argument order is tid, limit, offset; limit and offset share a type, so a swap would not be
     * caught at compile time.
     */
    public GiftReceivedParam(long mTid, int mLimit, int mOffset) {
        this.mTid = mTid;
        this.mLimit = mLimit;
        this.mOffset = mOffset;
    }
}
