/*
 * Request body that sends one userType int.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveResourceParam {
    @SerializedName("userType")
    private int userType;

    /**
     * The value is not range-checked here; any int is sent.
     */
    public LiveResourceParam(int userType) {
        this.userType = userType;
    }
}
