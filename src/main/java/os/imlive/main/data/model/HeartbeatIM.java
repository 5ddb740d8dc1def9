/*
 * Acknowledgement of a mic-seat heartbeat in a voice room: the room, the user and the server time.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class HeartbeatIM {

    @SerializedName("unRoomId")
    private long unRoomId;

    @SerializedName("uid")
    private long uid;

    @SerializedName("timestamp")
    private long timestamp;

    public HeartbeatIM() {
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
