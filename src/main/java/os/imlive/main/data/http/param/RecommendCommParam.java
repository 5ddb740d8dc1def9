/*
 * Request body for an anchor-based list, holding anchorId with optional limit and offset, all
 * readable and replaceable through getters and setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RecommendCommParam {

    /**
     * Leaves limit and offset at their default 0, which are still sent because both are
     * primitives.
     */
    public RecommendCommParam(long anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Takes limit before offset, unlike the offset-then-limit order elsewhere; new
     * RecommendCommParam(7, 20, 0) sets limit 20 and offset 0.
     */
    public RecommendCommParam(long anchorId, int limit, int offset) {
        this.anchorId = anchorId;
        this.limit = limit;
        this.offset = offset;
    }

    @SerializedName("anchorId")
    private long anchorId;

    @SerializedName("limit")
    private int limit;

    @SerializedName("offset")
    private int offset;

    public long getAnchorId() {
        return anchorId;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
