/*
 * Request body for a speech-ban request: an anchor id, a request flag and limit/offset paging
 * values, each written under its SerializedName key.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ForbidTalkParam {
    @SerializedName("anchorUuid")
    private long anchorUuid;

    @SerializedName("reqSign")
    private int reqSign;

    @SerializedName("limit")
    private int limit;

    @SerializedName("offset")
    private int offset;


    /**
     * Callers pass arguments in the order anchorUuid, reqSign, limit, offset; limit and offset are
     * both ints, so swapping them still compiles.
     */
    public ForbidTalkParam(long anchorUuid, int reqSign, int limit, int offset) {
        this.anchorUuid = anchorUuid;
        this.limit = limit;
        this.offset = offset;
        this.reqSign = reqSign;
    }
}
