/*
 * Request body that pairs a target id "tid" with a URL string "url".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRoomLinkParam {

    @SerializedName("tid")
    private long mTid;
    @SerializedName("url")
    private String mUrl;

    /**
     * The URL is stored as given, with no encoding or validation. How a null is written depends on
     * the Gson configuration.
     */
    public LiveRoomLinkParam(long tid, String url) {
        this.mTid = tid;
        this.mUrl = url;
    }
}
