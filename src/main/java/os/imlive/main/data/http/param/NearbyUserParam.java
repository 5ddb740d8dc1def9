/*
 * Paging request body with offset and limit, plus "tids" sent as one String, unlike the Long list
 * MultiFollowParam sends under the same key.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 附近用户参数
 */
public class NearbyUserParam {

    @SerializedName("offset")
    private int offset;
    @SerializedName("limit")
    private int limit;
    @SerializedName("tids")
    private String tids;

    public NearbyUserParam(int offset, int limit, String tids) {
        this.offset = offset;
        this.limit = limit;
        this.tids = tids;
    }
}
