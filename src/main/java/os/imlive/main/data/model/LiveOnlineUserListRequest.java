/*
 * Request body for a paged online user query, serialized under the keys blackLiveUid, lid, limit,
 * name and offset; the constructor sets all five at once and the setters adjust them afterwards.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveOnlineUserListRequest implements Serializable {

    @SerializedName("blackLiveUid")
    private int blackLiveUid;
    @SerializedName("lid")
    private long lid;
    @SerializedName("limit")
    private int limit;
    @SerializedName("name")
    private String name;
    @SerializedName("offset")
    private int offset;

    /**
     * Argument order is blackLiveUid, lid, limit, name, offset; limit and offset are both int, so
     * swapping them still compiles.
     */
    public LiveOnlineUserListRequest(int blackLiveUid, long lid, int limit, String name, int offset) {
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
        this.limit = limit;
        this.name = name;
        this.offset = offset;
    }

    public int getBlackLiveUid() {
        return blackLiveUid;
    }

    public long getLid() {
        return lid;
    }

    public int getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public int getOffset() {
        return offset;
    }

    public void setBlackLiveUid(int blackLiveUid) {
        this.blackLiveUid = blackLiveUid;
    }

    /**
     * Takes an int though the field is long, so a lid beyond int range can be set only through the
     * constructor.
     */
    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

}
