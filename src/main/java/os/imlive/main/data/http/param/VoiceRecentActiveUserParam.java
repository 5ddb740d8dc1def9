/*
 * Request body for a paged query. anchorUuid and lid name the target, and offset and limit pick
 * the page. All four values are passed through exactly as given, with no check against negative or
 * zero values.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceRecentActiveUserParam {
    @SerializedName("anchorUuid")
    private long anchorUuid;
    @SerializedName("lid")
    private long lid;
    @SerializedName("offset")
    private int offset;
    @SerializedName("limit")
    private int limit;

    public VoiceRecentActiveUserParam(long anchorUuid, long lid, int offset, int limit) {
        this.anchorUuid = anchorUuid;
        this.lid = lid;
        this.offset = offset;
        this.limit = limit;
    }
}
