/*
 * Body for leaving a live room, sending liveId under the key lid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：退出直播间参数
 */
public class ExitLiveParam {
    @SerializedName("lid")
    private long mLiveId;

    public ExitLiveParam(long liveId) {
        mLiveId = liveId;
    }
}
