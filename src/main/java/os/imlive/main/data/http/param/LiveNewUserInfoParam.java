/*
 * Request body pairing a user id sent as "tid" with an anchor id sent as "anchorUuid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveNewUserInfoParam {
    @SerializedName("tid")
    private long mUid;
    @SerializedName("anchorUuid")
    private long anchorUuid;

    /**
     * The anchor id comes first and the user id second; both are longs, so the compiler will not
     * catch a swap.
     */
    public LiveNewUserInfoParam(long anchorUuid, long mUid) {
        this.anchorUuid = anchorUuid;
        this.mUid = mUid;
    }
}
