/*
 * Maps an IM payload with JSON keys index, onoff, shortId and uid onto fields of the same names
 * through Gson; the class only stores and returns them.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class RoomPushReplace {
    @SerializedName("index")
    private int index;
    @SerializedName("onoff")
    private boolean onoff;
    @SerializedName("shortId")
    private long shortId;
    @SerializedName("uid")
    private long uid;

    public int getIndex() {
        return this.index;
    }

    public long getShortId() {
        return this.shortId;
    }

    public long getUid() {
        return this.uid;
    }

    /**
     * The getter for the boolean onoff uses the is prefix, and it reads false when the key is
     * absent from the JSON.
     */
    public boolean isOnoff() {
        return this.onoff;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String toString() {
        return "RoomPushReplace{index=" + this.index + ", onoff=" + this.onoff + ", shortId=" + this.shortId + ", uid=" + this.uid + "}";
    }
}
