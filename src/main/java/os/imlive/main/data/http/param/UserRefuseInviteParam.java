/*
 * Request body carrying only anchorUuid. Unlike UserAgreeInviteParam, it has no lid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserRefuseInviteParam {
    @SerializedName("anchorUuid")
    private long mAnchorUuid;

    public UserRefuseInviteParam(long anchorUuid) {
        mAnchorUuid = anchorUuid;
    }
}
