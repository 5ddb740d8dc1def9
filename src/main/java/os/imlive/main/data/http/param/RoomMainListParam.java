/*
 * Paging request body for one category: catId plus offset and limit.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RoomMainListParam {

    /**
     * Takes catId, offset, limit in that order; all three are primitives, so each is always sent,
     * 0 included.
     */
    public RoomMainListParam(long catId, int offset, int limit) {
        this.catId = catId;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * catId : long
     * offset : int
     * limit : int
     */

    @SerializedName("catId")
    private long catId;

    @SerializedName("offset")
    private int offset;

    @SerializedName("limit")
    private int limit;


}
