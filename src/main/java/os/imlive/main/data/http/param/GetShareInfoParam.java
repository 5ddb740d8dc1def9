/*
 * Request body for fetching share information: a target id sent as "tid" and a share type string.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GetShareInfoParam {

    @SerializedName("tid")
    private long anchorUid;

    @SerializedName("shareType")
    private String shareType;

    /**
     * A null shareType is passed through as is, and how it is then written depends on the Gson
     * configuration.
     */
    public GetShareInfoParam(long anchorUid, String shareType) {
        this.anchorUid = anchorUid;
        this.shareType = shareType;
    }
}
