/*
 * Paging search request body holding offset, limit and a keyword.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SearchParam {

    /**
     * Takes offset, limit, then keyword; new SearchParam(0, 20, "a") asks for the first 20
     * results.
     */
    public SearchParam(int offset, int limit, String keyword) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.mKeyword = keyword;
    }

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("keyword")
    private String mKeyword;
}
