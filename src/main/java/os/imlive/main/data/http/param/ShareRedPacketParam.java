/*
 * Request body holding a single int, sent under the JSON key type and set only in the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ShareRedPacketParam {
    @SerializedName("type")
    private int mType;

    public ShareRedPacketParam(int type) {
        mType = type;
    }
}
