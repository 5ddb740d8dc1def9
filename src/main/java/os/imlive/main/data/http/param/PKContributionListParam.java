/*
 * Paging request body with offset and limit plus pkId and tid. Here pkId is a String, while
 * PKIdParam and PKInviteInfoParam send it as a long.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKContributionListParam {

    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("pkId")
    private String pkId;
    @SerializedName("tid")
    private long tid;

    public PKContributionListParam(int offset, int limit, String pkId, long tid) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.pkId = pkId;
        this.tid = tid;
    }
}
