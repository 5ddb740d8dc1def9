/*
 * Request body holding the anchor's user id and an int channel, each sent under a JSON key equal
 * to its field name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ShareSuccessParam {
    //主播用户id
    @SerializedName("anchorUid")
    private long anchorUid;
    @SerializedName("channel")
    private int channel;

    public ShareSuccessParam(long anchorUid, int channel) {
        this.anchorUid = anchorUid;
        this.channel = channel;
    }
}
