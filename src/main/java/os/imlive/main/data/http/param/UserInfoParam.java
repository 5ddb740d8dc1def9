/*
 * Request body with one id. The field mUid is sent under the JSON key tid, not uid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserInfoParam {
    @SerializedName("tid")
    private long mUid;

    public UserInfoParam(long userId) {
        mUid = userId;
    }
}
