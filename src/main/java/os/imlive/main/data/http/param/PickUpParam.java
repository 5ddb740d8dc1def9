/*
 * Request body carrying a single long tid under the key "tid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PickUpParam {

    @SerializedName("tid")
    private long tid;

    public PickUpParam(long tid) {
        this.tid = tid;
    }
}
