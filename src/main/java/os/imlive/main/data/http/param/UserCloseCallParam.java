/*
 * Request body pairing anchorUuid with lid, with the same shape and keys as UserAgreeInviteParam.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserCloseCallParam {
    @SerializedName("anchorUuid")
    private long mAnchorUuid;

    @SerializedName("lid")
    private long mLid;

    public UserCloseCallParam(long anchorUuid, long lid) {
        mAnchorUuid = anchorUuid;
        mLid = lid;
    }
}
