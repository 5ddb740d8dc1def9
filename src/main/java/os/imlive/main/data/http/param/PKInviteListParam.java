/*
 * Paging request body with offset and limit plus a queryType string.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteListParam {

    /**
     * limit : int
     * offset : int
     * queryType : string
     */


    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("queryType")
    private String queryType;

    /**
     * Arguments run offset, then limit, then queryType, matching the other paging bodies here.
     */
    public PKInviteListParam(int offset, int limit, String queryType) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.queryType = queryType;
    }
}
