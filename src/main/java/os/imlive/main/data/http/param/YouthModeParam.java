/*
 * Request body pairing an int switchStatus with a pwd string. Both are set once in the constructor
 * and sent under those keys.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class YouthModeParam {
    @SerializedName("switchStatus")
    private int switchStatus;
    @SerializedName("pwd")
    private String pwd;

    public YouthModeParam(int switchStatus, String pwd) {
        this.switchStatus = switchStatus;
        this.pwd = pwd;
    }
}
