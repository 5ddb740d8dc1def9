/*
 * Body that sends one int type, set by the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CustomerParam {

    @SerializedName("type")
    private int type;

    public CustomerParam(int type) {
        this.type = type;
    }
}
