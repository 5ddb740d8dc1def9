/*
 * One invited user from the records list: avatar, name, short id, invite time and uid, filled from
 * the uhead, uname, shortId, invitedTime and uid keys.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteDetailRecordInfo {
    @SerializedName("uhead")
    private String head;
    @SerializedName("uname")
    private String name;
    @SerializedName("shortId")
    private long shortId;
    @SerializedName("invitedTime")
    private String time;
    @SerializedName("uid")
    private long uid;

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public long getShortId() {
        return shortId;
    }

    /**
     * The invite time is kept as the raw string from the payload and is never parsed here.
     */
    public String getTime() {
        return time;
    }

    public long getUid() {
        return uid;
    }

    /**
     * name and shortId have no setters, so only deserialization fills them.
     */
    public void setHead(String head) {
        this.head = head;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
