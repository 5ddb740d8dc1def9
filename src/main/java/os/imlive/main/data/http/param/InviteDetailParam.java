/*
 * Paged request body for invite details: offset, limit and a query type string.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class InviteDetailParam {
    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("queryType")
    private String queryType;

    /**
     * The offset comes before the limit here, the reverse of several other paging classes, so
     * callers must match this order.
     */
    public InviteDetailParam(int mOffset, int mLimit,String queryType) {
        this.mOffset = mOffset;
        this.mLimit = mLimit;
        this.queryType = queryType;
    }
}
