/*
 * Body that sends one h5Key string, set by the constructor, with no getters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CommonUrlParam {
    @SerializedName("h5Key")
    private String h5Key;

    public CommonUrlParam(String h5Key) {
        this.h5Key = h5Key;
    }
}
