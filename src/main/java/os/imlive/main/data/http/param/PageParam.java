/*
 * Paging request body with offset and limit; it produces the same JSON as PagingParam, since both
 * use the same two keys.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PageParam {

    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;

    public PageParam(int offset, int limit) {
        this.mOffset = offset;
        this.mLimit = limit;
    }
}
