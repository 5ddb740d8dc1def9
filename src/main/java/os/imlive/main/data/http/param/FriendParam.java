/*
 * Request body that sends one user id under the JSON key "tid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FriendParam {
    /**
     * The field is named mUid but serializes as "tid".
     */
    @SerializedName("tid")
    private long mUid;

    public FriendParam(long mUid) {
        this.mUid = mUid;
    }
}
