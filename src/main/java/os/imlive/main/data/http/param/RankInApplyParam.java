/*
 * Paging request body keyed by anchorUuid; unlike most paging bodies here, offset and limit are
 * longs, though they come out as the same JSON numbers.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RankInApplyParam {

    @SerializedName("anchorUuid")
    private long mAnchorUuid;

    @SerializedName("offset")
    private long mOffset;

    @SerializedName("limit")
    private long mLimit;

    public RankInApplyParam(long anchorUuid, long offset, long limit) {
        mAnchorUuid = anchorUuid;
        mOffset = offset;
        mLimit = limit;
    }
}
