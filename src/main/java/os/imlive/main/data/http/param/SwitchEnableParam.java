/*
 * Request body with one boolean, which Gson writes as the JSON value true or false under the key
 * enable.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SwitchEnableParam {

    @SerializedName("enable")
    private boolean enable;

    public SwitchEnableParam(boolean enable) {
        this.enable = enable;
    }
}
