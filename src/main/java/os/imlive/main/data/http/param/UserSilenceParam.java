/*
 * Request body pairing anchorUuid with an int type. Both are fixed in the constructor and sent
 * under those keys.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserSilenceParam {
    @SerializedName("anchorUuid")
    private long mAnchorUuid;

    @SerializedName("type")
    private int mType;

    public UserSilenceParam(long anchorUuid, int type) {
        mAnchorUuid = anchorUuid;
        mType = type;
    }
}
