/*
 * Request body holding one long tid, serialized under the key "tid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PlumFlowerRankParam {

    @SerializedName("tid")
    private long tid;

    public PlumFlowerRankParam(long tid) {
        this.tid = tid;
    }
}
