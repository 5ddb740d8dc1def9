/*
 * Paged request for one anchor's apply list; limit caps the page size and offset sets where the
 * page starts.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：申请列表请求参数
 */
public class ApplyUserParam {
    @SerializedName("anchorUuid")
    private long mAnchorUuid;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    /**
     * The arguments come in the order anchorUuid, limit, offset.
     */
    public ApplyUserParam(long anchorUuid, int limit, int offset) {
        mAnchorUuid = anchorUuid;
        mLimit = limit;
        mOffset = offset;
    }
}
