/*
 * Request body that sends one live id under the key "lid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveOffParam {
    @SerializedName("lid")
    private long mLiveId;

    /**
     * The live id is stored unchanged.
     */
    public LiveOffParam(long liveId) {
        this.mLiveId = liveId;
    }
}
