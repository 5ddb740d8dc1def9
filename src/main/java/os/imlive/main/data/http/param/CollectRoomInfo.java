/*
 * Serializable holder for one room's collect state: unRoomId plus the collectFlag and onRoom
 * flags. It has no SerializedName keys, so any JSON mapping uses the field names as they are.
 * Being Serializable, it can be put into an Intent or Bundle.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;

public class CollectRoomInfo  implements Serializable {
    private long unRoomId;
    private boolean collectFlag;
    private boolean onRoom;

    public long getUnRoomId() {
        return unRoomId;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public boolean isOnRoom() {
        return onRoom;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setOnRoom(boolean onRoom) {
        this.onRoom = onRoom;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
