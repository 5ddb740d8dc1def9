/*
 * The new-user red packet: status (1 can be received), with the name and avatar shown on it.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class UserRedPacketInfo {

    @SerializedName("status")
    private int status;

    @SerializedName("name")
    private String name;

    @SerializedName("head")
    private String head;

    public UserRedPacketInfo() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
