/*
 * Holds one anchor id; the Java name is anchorId but Gson writes it as "tid", and the setter lets
 * an instance be reused for another id.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PreloadUrlParam {
    public PreloadUrlParam(long anchorId) {
        this.anchorId = anchorId;
    }

    @SerializedName("tid")
    private long anchorId;

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
