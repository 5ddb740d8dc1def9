/*
 * Holds an offset and a limit for paged requests, written as "offset" and "limit", the same JSON
 * that PageParam gives.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PagingParam {

    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;

    public PagingParam(int offset, int limit) {
        mOffset = offset;
        mLimit = limit;
    }
}
