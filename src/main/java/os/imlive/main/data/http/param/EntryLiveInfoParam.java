/*
 * Entry body sending lid, a type string and withUuid. All three are package-visible fields set
 * only by the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * @des：进入直播间参数
 */
public class EntryLiveInfoParam {
    @SerializedName("lid")
    long lid;
    @SerializedName("type")
    String type;
    @SerializedName("withUuid")
    long withUuid;

    public EntryLiveInfoParam(long lid, String type, long withUuid) {
        this.lid = lid;
        this.type = type;
        this.withUuid = withUuid;
    }
}
