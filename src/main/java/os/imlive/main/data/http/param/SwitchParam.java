/*
 * Request body holding one int under the JSON key type, fixed when the object is built.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SwitchParam {

    @SerializedName("type")
    private int type;

    public SwitchParam(int type) {
        this.type = type;
    }
}
