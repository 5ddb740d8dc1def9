/*
 * Request body for an anchor silence action, sending a user uuid and an int type.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：主播禁言参数
 */
public class AnchorSilenceParam {
    @SerializedName("userUuid")
    private long mUserUuid;

    @SerializedName("type")
    private int mType;

    public AnchorSilenceParam(long uuid, int type) {
        mUserUuid = uuid;
        mType = type;
    }
}
