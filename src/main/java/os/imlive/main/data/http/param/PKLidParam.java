/*
 * Request body carrying only the long lid under the key "lid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKLidParam {

    @SerializedName("lid")
    private long lid;

    public PKLidParam(long lid) {
        this.lid = lid;
    }
}
