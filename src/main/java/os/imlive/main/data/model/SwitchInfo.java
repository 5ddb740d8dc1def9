/*
 * On/off state of a room switch such as voice linking: status 1 on, 0 off.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class SwitchInfo {

    @SerializedName("status")
    private int status;

    public SwitchInfo() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
